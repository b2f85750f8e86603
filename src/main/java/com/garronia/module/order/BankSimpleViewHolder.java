/*
 * Holds the title and amount views of a two-field row so that the adapter that creates it can
 * reuse them.
 */
package com.garronia.module.order;

import android.widget.TextView;

/**
 * Views of the earned points row, cached in the row's tag.
 */
class BankSimpleViewHolder {
    public TextView titleLabel;
    public TextView amountLabel;
    final OrderDetailAdapter adapter;

    BankSimpleViewHolder(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
