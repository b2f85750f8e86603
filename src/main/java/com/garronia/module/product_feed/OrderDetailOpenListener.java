/*
 * Dialog button handler, used as the Cancel button of the payment-verification error dialog, that
 * opens the order detail screen for the activity's current order and closes that activity.
 */
package com.garronia.module.product_feed;

import android.content.DialogInterface;
import android.content.Intent;

import com.garronia.module.order.OrderDetailActivity;

class OrderDetailOpenListener implements DialogInterface.OnClickListener {
    final PaymentResultCallback parent;

    OrderDetailOpenListener(PaymentResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent orderDetail = new Intent(parent.activity, OrderDetailActivity.class);
        // This is the order still held by the activity, because only a successful verification
        // result replaces it.
        orderDetail.putExtra("order", parent.activity.order);
        parent.activity.startActivity(orderDetail);
        parent.activity.finish();
    }
}
