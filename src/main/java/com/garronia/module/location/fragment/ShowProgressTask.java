/*
 * Shows the save thread's progress dialog; posted to the main thread, where dialogs must be shown.
 */
package com.garronia.module.location.fragment;

class ShowProgressTask implements Runnable {
    final SaveImageThread saveThread;

    ShowProgressTask(SaveImageThread saveThread) {
        this.saveThread = saveThread;
    }

    @Override
    public void run() {
        this.saveThread.progressDialog.show();
    }
}
