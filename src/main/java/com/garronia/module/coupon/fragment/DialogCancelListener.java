/*
 * Cancel listener for the save-photo progress dialog; it dismisses and cancels the task's dialog
 * but leaves the saving thread running.
 */
package com.garronia.module.coupon.fragment;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final SavePhotoTask task;
    final CouponDetailFragment fragment;

    DialogCancelListener(SavePhotoTask task, CouponDetailFragment fragment) {
        this.task = task;
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.task.progressDialog.dismiss();
        this.task.progressDialog.cancel();
    }
}
