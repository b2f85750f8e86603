/*
 * Keeps a discount row's views; the adapter tags the row with it for reuse.
 */
package com.garronia.module.order;

import android.widget.TextView;

class DiscountHolder {
    public TextView discount;
    public TextView label;
    public TextView labelDesc;
    final OrderDetailAdapter adapter;

    DiscountHolder(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
