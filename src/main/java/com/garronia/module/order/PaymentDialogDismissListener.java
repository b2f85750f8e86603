/*
 * Closes the date/time dialog without changing the selected values, unlike
 * PaymentDateTimeConfirmListener.
 */
package com.garronia.module.order;

import android.view.View;

class PaymentDialogDismissListener implements View.OnClickListener{
    final OrderPaymentActivity activity;

    PaymentDialogDismissListener(OrderPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dateTimeDialog.dismiss();
    }
}
