/*
 * Holds a feed cell's image, label and progress bar; ProductFeed06Adapter fills it once at
 * inflation and reads it back on every rebind.
 */
package com.garronia.module.product_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ProductFeed06ViewHolder
{
    NetworkImageView image;
    public ProgressBar progressBar;
    TextView label;
    final ProductFeed06Adapter adapter;

    ProductFeed06ViewHolder(ProductFeed06Adapter adapter)
    {
        this.adapter = adapter;
    }
}
