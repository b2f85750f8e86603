/*
 * Keeps the item-count and item-total views of the product summary row, stored as its tag for
 * reuse.
 */
package com.garronia.module.order;

import android.widget.TextView;

class ProductSummaryHolder {
    public TextView totalQuantity;
    public TextView totalItemPrice;
    public TextView labelTotalQuantity;
    public TextView labelTotalItemPrice;
    final OrderDetailAdapter adapter;

    ProductSummaryHolder(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
