/*
 * Holds a feed cell's image, label and progress bar; ProductFeed05Adapter fills it once at
 * inflation and reads it back on every rebind.
 */
package com.garronia.module.product_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ProductFeed05ViewHolder
{
    NetworkImageView image;
    ProgressBar progressBar;
    TextView label;
    final ProductFeed05Adapter adapter;

    ProductFeed05ViewHolder(ProductFeed05Adapter adapter)
    {
        this.adapter = adapter;
    }
}
