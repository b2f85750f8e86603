/*
 * Holds the widgets of one notification row, so getView can rebind a recycled row without looking
 * them up again. It also keeps a reference to its adapter.
 */
package com.garronia.module.notification;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

public class NotificationViewHolder
{
  public TextView messageView;
  public NetworkImageView imageView;
  public ProgressBar progressBar;
  final NotificationAdapter adapter;

  public NotificationViewHolder(NotificationAdapter adapter)
  {
    this.adapter = adapter;
  }
}
