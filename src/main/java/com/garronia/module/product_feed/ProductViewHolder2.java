/*
 * Caches the image, label and progress bar of one feed cell; ProductFeedAdapter stores it as the
 * view tag and reads it back when a view is reused.
 */
package com.garronia.module.product_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ProductViewHolder2 {
    NetworkImageView image;
    TextView label;
    ProgressBar progressBar;

    final ProductFeedAdapter adapter;

    ProductViewHolder2(final ProductFeedAdapter adapter) {
        this.adapter = adapter;
    }
}
