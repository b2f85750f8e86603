/*
 * Runs on the UI thread after a failed photo save: it hides the save thread's progress dialog,
 * then shows an OK-only alert saying the photo could not be saved.
 */
package com.garronia.module.point.fragment;

import android.app.AlertDialog;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class SaveFailureRunnable implements Runnable {
    final PhotoSaveThread saveThread;

    SaveFailureRunnable(PhotoSaveThread saveThread) {
        this.saveThread = saveThread;
    }

    @Override
    public void run() {
        saveThread.progressDialog.dismiss();
        new AlertDialog.Builder(saveThread.fragment.getActivity())
                .setTitle(R.string.photo_cannot_saved)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
