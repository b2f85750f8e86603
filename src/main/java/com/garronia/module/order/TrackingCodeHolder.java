/*
 * Keeps the shipping tracking row's label and code views for the adapter to fill.
 */
package com.garronia.module.order;

import android.widget.TextView;

class TrackingCodeHolder {
    public TextView label;
    public TextView trackingCode;
    final OrderDetailAdapter adapter;

    TrackingCodeHolder(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
