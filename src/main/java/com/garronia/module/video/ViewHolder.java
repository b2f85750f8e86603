/*
 * Holds the views of one list row, found once at inflation so VideoAdapter can rebind recycled
 * rows without looking them up again.
 */
package com.garronia.module.video;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ViewHolder {
    final VideoAdapter adapter;

    ViewHolder(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView nameView;
    public TextView detailView;
    public NetworkImageView imageView;
    public ProgressBar progressBar;
}
