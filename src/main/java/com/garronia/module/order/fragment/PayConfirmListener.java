/*
 * OK-button handler of the fee warning in checkFeeAndPay; any tap on it starts the PayPal flow
 * through startPayPalPayment.
 */
package com.garronia.module.order.fragment;

import android.content.DialogInterface;

class PayConfirmListener implements DialogInterface.OnClickListener {

    final OrderDetailFragment fragment;

    PayConfirmListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {


        this.fragment.startPayPalPayment();
    }//end on click
}
