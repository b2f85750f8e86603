/*
 * Holds one news row's views; it has no price area field, so the adapter hides that view directly.
 */
package com.garronia.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

public class NewsViewHolder {
	public TextView title;
	public NetworkImageView image;
	public TextView detail;
	public TextView price;
	public TextView normalPrice;
	public ProgressBar progressBar;
}
