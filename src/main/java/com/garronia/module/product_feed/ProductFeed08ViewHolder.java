/*
 * Only a set of fields with no behavior. ProductFeed08SmallAdapter.getView fills them when a cell
 * is inflated and reads them back from the tag when a cell is reused.
 */
package com.garronia.module.product_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Caches the image, title and spinner of one grid cell; it is stored as the view's tag.
 */
class ProductFeed08ViewHolder {
    final ProductFeed08SmallAdapter adapter;
    NetworkImageView imageView;
    TextView titleView;
    ProgressBar progressBar;

    ProductFeed08ViewHolder(ProductFeed08SmallAdapter adapter) {
        this.adapter = adapter;
    }
}
