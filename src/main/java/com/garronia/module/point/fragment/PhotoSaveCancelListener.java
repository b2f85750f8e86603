/*
 * Dismisses and cancels the photo-save progress dialog when that dialog is cancelled; only the
 * dialog is touched, so the save thread keeps running to the end.
 */
package com.garronia.module.point.fragment;

import android.content.DialogInterface;

class PhotoSaveCancelListener implements DialogInterface.OnCancelListener {
    final PhotoSaveThread saveThread;
    final PointItemDetailFragment fragment;

    PhotoSaveCancelListener(PhotoSaveThread saveThread, PointItemDetailFragment fragment) {
        this.saveThread = saveThread;
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        saveThread.progressDialog.dismiss();
        saveThread.progressDialog.cancel();
    }
}
