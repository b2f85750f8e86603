/*
 * Closes the progress dialog of its ImageSaveThread and shows an alert saying the photo could not
 * be saved, with a single OK button that only dismisses it.
 */
package com.garronia.module.ebook;

import android.app.AlertDialog;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class SaveFailureDialog implements Runnable {

    final ImageSaveThread owner;

    SaveFailureDialog(ImageSaveThread caller) {
        owner = caller;
    }

    @Override
    public void run() {
        owner.progressDialog.dismiss();
        new AlertDialog.Builder(owner.activity).setTitle(R.string.photo_cannot_saved).setPositiveButton(R.string.ok, null).show();
    }
}
