/*
 * Retry button of the error dialog built in OrderDetailLoadedHandler. It calls recordPayment again
 * with the order number that handler was created with.
 */
package com.garronia.module.order;

import android.content.DialogInterface;

class OrderDetailRetryListener implements DialogInterface.OnClickListener {
    final OrderDetailLoadedHandler handler;

    OrderDetailRetryListener(OrderDetailLoadedHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.recordPayment(handler.orderNumber);
    }
}
