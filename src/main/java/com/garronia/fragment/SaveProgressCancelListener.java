/*
 * Handles cancelling the save progress dialog by closing it. The save thread keeps running and
 * still posts its result alert when done.
 */
package com.garronia.fragment;

import android.content.DialogInterface;

class SaveProgressCancelListener implements DialogInterface.OnCancelListener {
    final SaveImageThread saveThread;
    final GalleryImageFullscreenItemFragment fragment;
    SaveProgressCancelListener(SaveImageThread saveThread, GalleryImageFullscreenItemFragment fragment){
        this.saveThread = saveThread;
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        saveThread.progressDialog.dismiss();
        saveThread.progressDialog.cancel();
    }
}
