/*
 * Caches the image, title and progress views of one highlight cell, kept as the view's tag so
 * HighlightFeedAdapter can rebind without repeated lookups.
 */
package com.garronia.module.video_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class HighlightViewHolder {
    final HighlightFeedAdapter adapter;
    NetworkImageView image;
    TextView title;
    ProgressBar progress;

    HighlightViewHolder(HighlightFeedAdapter adapter) {
        this.adapter = adapter;
    }
}
