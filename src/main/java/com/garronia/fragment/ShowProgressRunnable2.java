/*
 * Shows the save thread's progress dialog when posted to the UI thread.
 */
package com.garronia.fragment;

class ShowProgressRunnable2 implements Runnable {
    final SaveImageThread saveThread;
    ShowProgressRunnable2(SaveImageThread saveThread){
        this.saveThread = saveThread;
    }

    @Override
    public void run() {
        saveThread.progressDialog.show();
    }
}
