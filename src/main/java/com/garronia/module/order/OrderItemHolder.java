/*
 * Keeps an order-item row's image, name, price, quantity, total and progress views; the adapter
 * stores it as the row tag and reuses it when a recycled row carries it.
 */
package com.garronia.module.order;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class OrderItemHolder {
    public NetworkImageView image;
    public TextView name;
    public TextView quantity;
    public TextView total;
    public TextView itemPrice;
    public TextView multiply;
    public ProgressBar progressBar;
    final OrderDetailAdapter adapter;

    OrderItemHolder(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
