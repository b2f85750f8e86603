/*
 * Retry button of the payment-verification error dialog. It calls confirmPayment again with the
 * payment details string kept by the failed OrderLoadCallback.
 */
package com.garronia.module.order.fragment;

import android.content.DialogInterface;

class RetryPaymentListener implements DialogInterface.OnClickListener {

    final OrderLoadCallback callback;

    RetryPaymentListener(OrderLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {
        this.callback.fragment.confirmPayment(this.callback.orderNumber);
    }//end on click
}
