/*
 * Shows the save progress dialog; BitmapSaveThread posts it to the UI thread before writing.
 */
package com.garronia.module.ebook.fragment;

class ShowProgressRunnable implements Runnable {
    final BitmapSaveThread saver;

    ShowProgressRunnable(BitmapSaveThread saver) {
        this.saver = saver;
    }

    @Override
    public void run() {
        saver.progressDialog.show();
    }
}
