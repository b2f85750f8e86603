package com.garronia.module.coupon.fragment;

import android.app.AlertDialog;

import com.garronia.app.R;

class SaveFailRunnable implements Runnable {
    final SavePhotoTask task;

    SaveFailRunnable(SavePhotoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.progressDialog.dismiss();
        (new AlertDialog.Builder(this.task.fragment.j())).setTitle(R.string.photo_cannot_saved).setPositiveButton(R.string.ok, null).show();
    }
}
