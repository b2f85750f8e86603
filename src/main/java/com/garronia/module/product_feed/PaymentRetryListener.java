/*
 * Retry button handler for the payment error dialog: it resubmits the order id held by its parent
 * callback through the activity's submitOrder.
 */
package com.garronia.module.product_feed;

import android.content.DialogInterface;

class PaymentRetryListener implements DialogInterface.OnClickListener {
    final PaymentResultCallback parent;

    PaymentRetryListener(PaymentResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.submitOrder(parent.orderId);
    }
}
