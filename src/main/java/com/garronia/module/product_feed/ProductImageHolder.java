/*
 * Caches the radio image, name, detail, cost and duration views of one row, alongside the
 * ProductCartAdapter that made the holder.
 */
package com.garronia.module.product_feed;

import android.widget.ImageView;
import android.widget.TextView;

class ProductImageHolder {
    final ProductCartAdapter adapter;
    public ImageView imgRadio;
    public TextView lblName, lblDetail;
    public TextView lblCost;
    public TextView lblDuration;

    ProductImageHolder(ProductCartAdapter adapter) {
        this.adapter = adapter;
    }
}
