/*
 * Runs when the save progress dialog is cancelled and closes that same dialog, taken from the
 * owning PhotoSaveThread. The thread itself keeps running.
 */
package com.garronia.module.location;

import android.content.DialogInterface;

class PhotoSaveCancelListener implements DialogInterface.OnCancelListener {
    final PhotoSaveThread saveThread;
    final LocationDetailActivity activity;

    PhotoSaveCancelListener(PhotoSaveThread photoSaveThread, LocationDetailActivity locationDetailActivity) {
        this.saveThread = photoSaveThread;
        this.activity = locationDetailActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.saveThread.progressDialog.dismiss();
        this.saveThread.progressDialog.cancel();
    }
}
