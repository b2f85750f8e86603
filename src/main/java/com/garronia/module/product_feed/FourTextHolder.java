/*
 * Caches the total-quantity and total-item-price TextViews, each with a label view, alongside the
 * owning ProductCartAdapter.
 */
package com.garronia.module.product_feed;

import android.widget.TextView;

class FourTextHolder {
    final ProductCartAdapter adapter;
    public TextView lblTotalQuantity;
    public TextView lblTotalItemPrice;
    public TextView lblLabelTotalQuantity;
    public TextView lblLabelTotalItemPrice;

    FourTextHolder(ProductCartAdapter adapter) {
        this.adapter = adapter;
    }
}
