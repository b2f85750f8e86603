package com.garronia.module.event;

import android.app.AlertDialog;

import com.garronia.app.R;

/**
 * UI-thread step after a successful write. It closes the progress dialog and confirms with a
 * single OK dialog.
 */
class PhotoSavedRunnable implements Runnable {

    final PhotoSaveThread thread;

    PhotoSavedRunnable(PhotoSaveThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.progressDialog.dismiss();
        new AlertDialog.Builder(thread.activity)
            .setTitle(R.string.photo_was_saved)
            .setPositiveButton(R.string.ok, null)
            .show();
    }
}
