/*
 * Caches the total price TextView and its label alongside the owning ProductCartAdapter.
 */
package com.garronia.module.product_feed;

import android.widget.TextView;

class TwoTextHolder {
    final ProductCartAdapter adapter;
    public TextView lblTotalPrice;
    public TextView lblLabelTotalPrice;

    TwoTextHolder(ProductCartAdapter adapter) {
        this.adapter = adapter;
    }
}
