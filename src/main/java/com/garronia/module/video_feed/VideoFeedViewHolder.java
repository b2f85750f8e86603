/*
 * Holds one grid cell's thumbnail, progress bar and title views; it is stored as the cell's tag so
 * a recycled cell skips the lookups.
 */
package com.garronia.module.video_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class VideoFeedViewHolder {
    final VideoFeed02Adapter adapter;
    NetworkImageView thumbnail;
    ProgressBar progressBar;
    TextView title;

    VideoFeedViewHolder(VideoFeed02Adapter adapter) {
        this.adapter = adapter;
    }
}
