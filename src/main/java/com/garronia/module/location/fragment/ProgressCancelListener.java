/*
 * Closes the save progress dialog when the user cancels it, such as with the back button, since
 * touching outside is turned off; the save thread itself keeps running.
 */
package com.garronia.module.location.fragment;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final SaveImageThread saveThread;
    final LocationDetailFragment fragment;

    ProgressCancelListener(SaveImageThread saveThread, LocationDetailFragment fragment) {
        this.saveThread = saveThread;
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.saveThread.progressDialog.dismiss();
        this.saveThread.progressDialog.cancel();
    }
}
