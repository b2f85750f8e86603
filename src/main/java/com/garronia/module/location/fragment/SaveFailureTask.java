/*
 * Posted to the main thread when saving fails: closes the progress dialog, then shows an alert
 * saying the photo could not be saved, whose OK button only dismisses it.
 */
package com.garronia.module.location.fragment;

import android.app.AlertDialog;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class SaveFailureTask implements Runnable {
    final SaveImageThread saveThread;

    SaveFailureTask(SaveImageThread saveThread) {
        this.saveThread = saveThread;
    }

    @Override
    public void run() {
        this.saveThread.progressDialog.dismiss();
        new AlertDialog.Builder(this.saveThread.fragment.getActivity())
                .setTitle(R.string.photo_cannot_saved)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
