package com.garronia.module.order;

import android.content.DialogInterface;

/**
 * Dialog button that only calls startPayPalPayment; it does not reload the order.
 */
class OrderDetailReloadListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailReloadListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startPayPalPayment();
    }
}
