/*
 * Shows the save thread's progress dialog. It is posted with runOnUiThread because run() in
 * ImageSaveThread runs on a background thread.
 */
package com.garronia.module.ebook;

class ShowProgressRunnable implements Runnable {

    final ImageSaveThread task;

    ShowProgressRunnable(ImageSaveThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.progressDialog.show();
    }
}
