/*
 * Caches one order row's views in the row's tag, so OrderAdapter skips findViewById when it reuses
 * the row.
 */
package com.garronia.module.order;

import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {
    final OrderAdapter adapter;

    public TextView priceText;
    public TextView orderNumberText;
    public TextView statusText;
    public ImageView statusImage;

    OrderViewHolder(OrderAdapter adapter) {
        this.adapter = adapter;
    }
}
