/*
 * Caches the thumbnail, title and progress bar of one NewsFeed04Adapter cell in the view tag, so a
 * recycled cell skips findViewById.
 */
package com.garronia.module.news_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class NewsViewHolder {
    NetworkImageView thumbnail;
    TextView title;
    ProgressBar progressBar;

    final NewsFeed04Adapter adapter;

    NewsViewHolder(NewsFeed04Adapter adapter1){
        adapter = adapter1;
    }
}
