/*
 * Plain holder for one product row's title, detail, image and progress views, plus the adapter it
 * was made for; it has no behaviour.
 */
package com.garronia.module.product_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Caches one product row's views so recycled rows skip the view lookups.
 */
class ProductFeed09ViewHolder {
    public TextView title;
    public NetworkImageView image;
    public TextView detail;
    public ProgressBar progressBar;

    final ProductFeed09Adapter adapter;

    ProductFeed09ViewHolder(final ProductFeed09Adapter adapter) {
        this.adapter = adapter;
    }
}
