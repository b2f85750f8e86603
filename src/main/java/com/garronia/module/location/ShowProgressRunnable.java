/*
 * Shows the save thread's progress dialog; it is posted to the UI thread because the worker cannot
 * show dialogs.
 */
package com.garronia.module.location;

class ShowProgressRunnable implements Runnable {
    final PhotoSaveThread saveThread;

    ShowProgressRunnable(PhotoSaveThread photoSaveThread) {
        this.saveThread = photoSaveThread;
    }

    @Override
    public void run() {
        this.saveThread.progressDialog.show();
    }
}
