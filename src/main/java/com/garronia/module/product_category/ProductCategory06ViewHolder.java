/*
 * Holds the image, label and progress bar that ProductCategory06Adapter finds once per inflated
 * cell and later reads back from the view tag.
 */
package com.garronia.module.product_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ProductCategory06ViewHolder {
    final ProductCategory06Adapter adapter;
    NetworkImageView image;
    TextView label;
    ProgressBar progressBar;

    ProductCategory06ViewHolder(ProductCategory06Adapter adapter) {
        this.adapter = adapter;
    }
}
