package com.garronia.module.event;

import android.content.DialogInterface;

/**
 * Reacts when the saving progress dialog is cancelled, e.g. with the back button, since outside
 * touches are turned off. It closes that dialog.
 */
class SaveCancelListener implements DialogInterface.OnCancelListener {

    final Detail01Activity parent;
    final PhotoSaveThread thread;

    SaveCancelListener(PhotoSaveThread thread, Detail01Activity parent) {
        this.thread = thread;
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        thread.progressDialog.dismiss();
        thread.progressDialog.cancel();
    }
}
