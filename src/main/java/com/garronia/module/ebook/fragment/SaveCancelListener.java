/*
 * Handles cancelling the save progress dialog by only closing it; BitmapSaveThread keeps writing
 * and still posts its result alert.
 */
package com.garronia.module.ebook.fragment;

import android.content.DialogInterface;

class SaveCancelListener implements DialogInterface.OnCancelListener {
    final BitmapSaveThread saver;
    final DetailFragment page;

    SaveCancelListener(BitmapSaveThread saver, DetailFragment page) {
        this.saver = saver;
        this.page = page;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        saver.progressDialog.dismiss();
        saver.progressDialog.cancel();
    }
}
