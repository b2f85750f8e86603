/*
 * Caches the image, title and progress views of one ProductFeed04GridAdapter cell. The adapter
 * stores the holder as the view's tag and reads it back when the cell is recycled.
 */
package com.garronia.module.product_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ProductViewHolder {
    final ProductFeed04GridAdapter adapter;
    NetworkImageView imageView;
    TextView titleView;
    ProgressBar progressBar;

    ProductViewHolder(ProductFeed04GridAdapter adapter) {
        this.adapter = adapter;
    }
}
