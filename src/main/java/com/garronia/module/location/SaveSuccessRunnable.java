/*
 * Runs on the UI thread after a successful save. It closes the progress dialog, then shows a
 * photo-was-saved alert whose OK button only closes it.
 */
package com.garronia.module.location;

import android.app.AlertDialog;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class SaveSuccessRunnable implements Runnable {
    final PhotoSaveThread saveThread;

    SaveSuccessRunnable(PhotoSaveThread photoSaveThread) {
        this.saveThread = photoSaveThread;
    }

    @Override
    public void run() {
        this.saveThread.progressDialog.dismiss();
        new AlertDialog.Builder(this.saveThread.activity).setTitle(R.string.photo_was_saved).setPositiveButton(R.string.ok, null).show();
    }
}
