/*
 * Runs on the UI thread after a successful cover save. It closes the progress dialog, then shows a
 * one-button alert saying the photo was saved.
 */
package com.garronia.module.ebook;

import android.app.AlertDialog;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class SavedNotifyRunnable implements Runnable {

    final ImageSaveThread task;

    SavedNotifyRunnable(ImageSaveThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.progressDialog.dismiss();
        new AlertDialog.Builder(task.activity)
                .setTitle(R.string.photo_was_saved)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
