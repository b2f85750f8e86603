package com.garronia.module.coupon.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.garronia.app.R;

class SaveSuccessRunnable implements Runnable {
    final SavePhotoTask task;

    SaveSuccessRunnable(SavePhotoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.progressDialog.dismiss();
        (new AlertDialog.Builder(this.task.fragment.j())).setTitle(R.string.photo_was_saved).setPositiveButton(R.string.ok, (DialogInterface.OnClickListener)null).show();
    }
}
