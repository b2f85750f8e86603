/*
 * Caches a grid cell's image, label and progress bar so ProductCategory01Adapter looks them up
 * once per inflated cell. The holder is then reused through the view tag.
 */
package com.garronia.module.product_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ProductCategory01ViewHolder {
    final ProductCategory01Adapter adapter;

    NetworkImageView image;
    TextView label;
    ProgressBar progressBar;

    ProductCategory01ViewHolder(ProductCategory01Adapter adapter) {
        this.adapter = adapter;
    }
}
