/*
 * Caches the image, label and progress bar of one element_item_grid cell; ProductGridAdapter
 * stores it as the view tag so a recycled view can reuse it.
 */
package com.garronia.module.product_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class GridViewHolder {
    NetworkImageView image;
    TextView label;
    ProgressBar progressBar;

    final ProductGridAdapter adapter;

    GridViewHolder(final ProductGridAdapter adapter) {
        this.adapter = adapter;
    }
}
