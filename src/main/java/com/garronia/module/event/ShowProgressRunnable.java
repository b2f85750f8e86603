/*
 * Shows the save thread's progress dialog once posted to the UI thread.
 */
package com.garronia.module.event;

class ShowProgressRunnable implements Runnable {

    final PhotoSaveThread thread;

    ShowProgressRunnable(PhotoSaveThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.progressDialog.show();
    }
}
