/*
 * Posted by the save thread so its progress dialog appears on the UI thread before writing starts.
 */
package com.garronia.module.point.fragment;

class ShowProgressRunnable implements Runnable {
    final PhotoSaveThread saveThread;

    ShowProgressRunnable(PhotoSaveThread saveThread) {
        this.saveThread = saveThread;
    }

    @Override
    public void run() {
        saveThread.progressDialog.show();
    }
}
