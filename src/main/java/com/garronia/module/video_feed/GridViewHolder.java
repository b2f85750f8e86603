/*
 * Caches the image, title and progress views of one grid cell; GridFeedAdapter stores it as the
 * cell's tag to skip repeated view lookups.
 */
package com.garronia.module.video_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class GridViewHolder {
    final GridFeedAdapter adapter;
    NetworkImageView image;
    TextView title;
    ProgressBar progress;

    GridViewHolder(GridFeedAdapter adapter) {
        this.adapter = adapter;
    }
}
