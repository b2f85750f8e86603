/*
 * Caches the title, detail, image and progress bar views of one list cell. NewsFeed08Adapter
 * stores it in the view tag for reuse.
 */
package com.garronia.module.news_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class NewsFeed08ViewHolder {
    final NewsFeed08Adapter adapter;

    public TextView titleView, detailView;
    public NetworkImageView imageView;
    public ProgressBar progressBar;

    NewsFeed08ViewHolder(NewsFeed08Adapter adapterInstance) {
        super();
        this.adapter = adapterInstance;
    }
}
