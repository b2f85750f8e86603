/*
 * Caches the image, title and progress views of one grid cell. Feed06Adapter looks them up once
 * per inflated cell, stores the holder as the view's tag and reuses it when the cell is recycled.
 */
package com.garronia.module.news_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class Feed06ViewHolder {
    final Feed06Adapter adapter;

    NetworkImageView image;
    TextView         title;
    ProgressBar      progress;

    Feed06ViewHolder(Feed06Adapter adapter) {
        this.adapter = adapter;
    }
}
