/*
 * Shows the save thread's progress dialog; it is posted to the UI thread because dialogs must be
 * shown there.
 */
package com.garronia.module.coupon;

class ShowProgressRunnable implements Runnable {

    final SaveImageThread saver;

    ShowProgressRunnable(SaveImageThread saver) {
        this.saver = saver;
    }

    @Override
    public void run() {
        saver.progressDialog.show();
    }

}
