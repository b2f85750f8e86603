/*
 * Caches a label, its description and a discount TextView, alongside the ProductCartAdapter that
 * created the holder.
 */
package com.garronia.module.product_feed;

import android.widget.TextView;

class ThreeTextHolder {
    final ProductCartAdapter adapter;
    public TextView lblLabel;
    public TextView lblLabelDesc;
    public TextView lblDiscount;

    ThreeTextHolder(ProductCartAdapter adapter) {
        this.adapter = adapter;
    }
}
