/*
 * Holds the image, title and progress views of one list row tied to a NewsFeed05Adapter, so the
 * row's views are looked up once rather than on each bind.
 */
package com.garronia.module.news_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ListViewHolder {
    final NewsFeed05Adapter owner;

    NetworkImageView image;
    TextView         title;
    ProgressBar      progress;

    ListViewHolder(NewsFeed05Adapter owner) {
        this.owner = owner;
    }
}
