/*
 * Posted to the UI thread after a successful write. It closes the progress dialog and shows a
 * saved notice whose OK button only dismisses it.
 */
package com.garronia.fragment;

import android.app.AlertDialog;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class ShowSavedRunnable implements Runnable {
    final SaveImageThread saveThread;

    ShowSavedRunnable(SaveImageThread saveThread){
        this.saveThread = saveThread;
    }

    @Override
    public void run() {
        saveThread.progressDialog.dismiss();
        new AlertDialog.Builder(saveThread.fragment.getActivity())
                .setTitle(R.string.photo_was_saved)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
