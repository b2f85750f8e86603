/*
 * Posted by BitmapSaveThread to the UI thread when writing the PNG fails. It closes the progress
 * dialog, then shows an alert whose OK button only dismisses it.
 */
package com.garronia.module.ebook.fragment;

import android.app.AlertDialog;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class SaveFailureRunnable implements Runnable {
    final BitmapSaveThread saver;

    SaveFailureRunnable(BitmapSaveThread saver) {
        this.saver = saver;
    }

    @Override
    public void run() {
        saver.progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(saver.page.getActivity());
        builder.setTitle(R.string.photo_cannot_saved).setPositiveButton(R.string.ok, null).show();
    }
}
