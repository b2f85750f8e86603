/*
 * Caches the image, label and progress bar of one grid cell. NewsFeed03Adapter stores it in the
 * view tag for reuse.
 */
package com.garronia.module.news_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class NewsFeed03ViewHolder {
    final NewsFeed03Adapter adapter;
    NetworkImageView image;
    TextView label;
    ProgressBar progressBar;

    NewsFeed03ViewHolder(NewsFeed03Adapter adapterInstance) {
        super();
        this.adapter = adapterInstance;
    }
}
