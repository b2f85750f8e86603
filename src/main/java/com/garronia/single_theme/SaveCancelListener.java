/*
 * Attached as the cancel handler of the save thread's progress dialog: when that dialog is
 * cancelled, it dismisses and cancels the dialog through the thread's reference.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

 class SaveCancelListener implements DialogInterface.OnCancelListener
{
    final SaveImageThread task;
    final ImageZoomActivity activity;

    SaveCancelListener(SaveImageThread task, ImageZoomActivity activity)
    {
        this.task = task;
        this.activity = activity;
    }

    public void onCancel(DialogInterface paramDialogInterface)
    {
        this.task.progressDialog.dismiss();
        task.progressDialog.cancel();
    }
}
