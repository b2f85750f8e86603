/*
 * OK button of the success dialog from PaymentConfirmTask. It sets OrderPaymentActivity's result
 * to RESULT_OK and finishes it, so the screen that started it for a result sees success.
 */
package com.garronia.module.order;

import android.app.Activity;
import android.content.DialogInterface;

class PaymentSuccessDialogListener implements DialogInterface.OnClickListener {
    final PaymentConfirmTask task;

    PaymentSuccessDialogListener(PaymentConfirmTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.setResult(Activity.RESULT_OK);
        task.activity.finish();
    }
}
