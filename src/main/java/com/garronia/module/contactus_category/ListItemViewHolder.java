/*
 * Keeps one list row's name, detail, image and progress bar views, found once when the row is
 * inflated and reused through the row's tag.
 */
package com.garronia.module.contactus_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ListItemViewHolder {
    final ContactUsCategory02Adapter adapter;
    public TextView nameLabel;
    public TextView detailLabel;
    public NetworkImageView image;
    public ProgressBar progressBar;

    ListItemViewHolder(ContactUsCategory02Adapter adapter) {
        this.adapter = adapter;
    }
}
