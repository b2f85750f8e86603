/*
 * Runs on the UI thread after the image file is written. It hides the progress dialog and shows a
 * photo-saved alert whose OK button just closes it.
 */
package com.garronia.module.coupon;

import android.app.AlertDialog;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class SaveSuccessRunnable implements Runnable {

    final SaveImageThread saver;

    SaveSuccessRunnable(SaveImageThread saver) {
        this.saver = saver;
    }

    @Override
    public void run() {
        saver.progressDialog.dismiss();
        new AlertDialog.Builder(saver.activity)
                .setTitle(R.string.photo_was_saved)
                .setPositiveButton(R.string.ok, null).show();
    }

}
