/*
 * Holds the five views of one row so that the adapter can refill a recycled row without finding
 * them again; it also keeps a reference to the adapter that made it.
 */
package com.garronia.module.order;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of the shipping method row, cached in the row's tag.
 */
class BankItemViewHolder {
    public TextView titleLabel;
    public TextView subtitleLabel;
    public TextView statusLabel;
    public TextView amountLabel;
    public ImageView thumbnailImage;
    final OrderDetailAdapter adapter;

    BankItemViewHolder(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
