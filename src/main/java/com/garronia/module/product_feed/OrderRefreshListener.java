/*
 * Dialog button handler that restarts the PayPal payment flow on the order success activity it
 * holds, whichever button was pressed.
 */
package com.garronia.module.product_feed;

import android.content.DialogInterface;

class OrderRefreshListener implements DialogInterface.OnClickListener {
    final OrderSuccessActivity activity;

    OrderRefreshListener(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startPayPalPayment();
    }
}
