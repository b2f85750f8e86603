/*
 * Positive-button handler of the cancel-order dialog. It sends the cancel request for the
 * fragment's current order and passes the reply to a CancelOrderCallback built around this
 * listener.
 */
package com.garronia.module.order.fragment;

import android.content.DialogInterface;

import com.garronia.model.Order;

class CancelOrderConfirmListener implements DialogInterface.OnClickListener {

    final OrderDetailFragment fragment;

    CancelOrderConfirmListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {
        String uuid = this.fragment.order.uuid;
        // Below versionCode 6 the numeric orderId is sent as text; otherwise the order's uuid
        // identifies it.
        String number = (this.fragment.app.currencyInfo.versionCode < 6)?String.valueOf(this.fragment.order.orderId):uuid;


        Order.cancelOrder(
                this.fragment.getActivity(),
                number,
                this.fragment.tag4,
                new CancelOrderCallback(this)
        );
    }//end on click
}
