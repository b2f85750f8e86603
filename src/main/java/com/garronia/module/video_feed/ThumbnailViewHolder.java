/*
 * Caches the image, title and progress views of one thumbnail cell, kept as the view's tag so
 * ThumbnailFeedAdapter can rebind without repeated lookups.
 */
package com.garronia.module.video_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ThumbnailViewHolder {
    final ThumbnailFeedAdapter adapter;
    NetworkImageView image;
    TextView title;
    ProgressBar progress;

    ThumbnailViewHolder(ThumbnailFeedAdapter adapter) {
        this.adapter = adapter;
    }
}
