/*
 * Runs on the UI thread after the bitmap was written: it closes the task's progress dialog and
 * shows a photo-saved alert whose OK button only closes it.
 */
package com.garronia.module.coupon.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class SaveSuccessRunnable implements Runnable {
    final SavePhotoTask task;

    SaveSuccessRunnable(SavePhotoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.progressDialog.dismiss();
        (new AlertDialog.Builder(this.task.fragment.getActivity())).setTitle(R.string.photo_was_saved).setPositiveButton(R.string.ok, (DialogInterface.OnClickListener)null).show();
    }
}
