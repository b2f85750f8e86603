/*
 * Caches a list row's image, name label, detail label and progress bar, so
 * ProductCategory07Adapter finds them once per inflated row and reuses them through the view tag.
 */
package com.garronia.module.product_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ProductCategory07ViewHolder {
    final ProductCategory07Adapter adapter;

    public NetworkImageView image;
    public TextView nameLabel;
    public TextView detailLabel;
    public ProgressBar progressBar;

    ProductCategory07ViewHolder(ProductCategory07Adapter adapter) {
        this.adapter = adapter;
    }
}
