/*
 * Shows the save task's progress dialog; it is posted to the UI thread at the start of
 * SavePhotoTask.run.
 */
package com.garronia.module.coupon.fragment;

class ShowProgressRunnable implements Runnable {
    final SavePhotoTask task;

    ShowProgressRunnable(SavePhotoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.progressDialog.show();
    }
}
