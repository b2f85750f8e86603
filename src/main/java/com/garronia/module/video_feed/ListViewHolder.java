/*
 * Caches the image, title, subtitle and progress views of one list row, kept as the row's tag so
 * ListFeedAdapter can rebind without repeated lookups.
 */
package com.garronia.module.video_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ListViewHolder {
    final ListFeedAdapter adapter;
    NetworkImageView image;
    TextView title;
    TextView subtitle;
    ProgressBar progress;

    ListViewHolder(ListFeedAdapter adapter) {
        this.adapter = adapter;
    }
}
