/*
 * Runs on the UI thread after a failed save. It closes the saving progress dialog and tells the
 * user the photo could not be saved.
 */
package com.garronia.module.event;

import android.app.AlertDialog;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class PhotoSaveFailedRunnable implements Runnable {

    final PhotoSaveThread thread;

    PhotoSaveFailedRunnable(PhotoSaveThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.progressDialog.dismiss();
        new AlertDialog.Builder(thread.activity)
            .setTitle(R.string.photo_cannot_saved)
            .setPositiveButton(R.string.ok, null)
            .show();
    }
}
