/*
 * Runs on the UI thread after the save fails: it closes the progress dialog and shows a
 * could-not-save alert with a plain OK button.
 */
package com.garronia.module.coupon.fragment;

import android.app.AlertDialog;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class SaveFailRunnable implements Runnable {
    final SavePhotoTask task;

    SaveFailRunnable(SavePhotoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.progressDialog.dismiss();
        (new AlertDialog.Builder(this.task.fragment.getActivity())).setTitle(R.string.photo_cannot_saved).setPositiveButton(R.string.ok, null).show();
    }
}
