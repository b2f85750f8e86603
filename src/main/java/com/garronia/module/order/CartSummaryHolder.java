/*
 * Keeps a price-summary row's label and amount views so rebinding skips view lookups.
 */
package com.garronia.module.order;

import android.widget.TextView;

class CartSummaryHolder {
    public TextView labelTotalPrice;
    public TextView totalPrice;
    final OrderDetailAdapter adapter;

    CartSummaryHolder(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
