/*
 * Only a set of fields with no behavior; each stays null until the adapter fills it.
 */
package com.garronia.module.product_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Holds a cell's views, looked up once at inflation and kept as the view's tag.
 */
class ProductFeed07ViewHolder
{
    NetworkImageView image;
    ProgressBar progress;
    TextView label;
    /**
     * Set once at construction and never changed.
     */
    final ProductFeed07Adapter adapter;

    ProductFeed07ViewHolder(ProductFeed07Adapter adapter)
    {
        this.adapter = adapter;
    }
}
