/*
 * Runs when the save progress dialog is cancelled and only closes that dialog. The save thread is
 * left as it is and goes on to post its own result alert.
 */
package com.garronia.module.coupon;

import android.content.DialogInterface;

class SaveCancelListener implements DialogInterface.OnCancelListener {

    final SaveImageThread saver;
    final CouponDetailActivity activity;

    SaveCancelListener(SaveImageThread saver, CouponDetailActivity act) {
        this.saver = saver;
        this.activity = act;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        saver.progressDialog.dismiss();
        saver.progressDialog.cancel();
    }

}
