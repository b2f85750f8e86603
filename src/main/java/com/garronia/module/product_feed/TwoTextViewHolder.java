/*
 * Caches the total points TextView and its label alongside the owning ProductCartAdapter.
 */
package com.garronia.module.product_feed;

import android.widget.TextView;

class TwoTextViewHolder {
    final ProductCartAdapter adapter;
    public TextView lblTotalPoint;
    public TextView lblPointLabel;

    TwoTextViewHolder(ProductCartAdapter adapter) {
        this.adapter = adapter;
    }
}
