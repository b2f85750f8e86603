/*
 * When the cover-save progress dialog is cancelled, closes it through the saving thread's dialog
 * field; the saving thread itself carries on.
 */
package com.garronia.module.ebook;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {

    final ImageSaveThread task;
    final Detail01Activity activity;

    ProgressCancelListener(ImageSaveThread task, Detail01Activity activity) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.progressDialog.dismiss();
        task.progressDialog.cancel();
    }
}
