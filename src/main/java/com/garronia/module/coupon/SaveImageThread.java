/*
 * Saves a bitmap off the UI thread. It first posts the progress dialog, then writes the bitmap as
 * a PNG with a random ten-character name under the app's storage folder on external storage. Next
 * it adds the bitmap to the media store, and finally posts a success or failure alert. The dialog
 * is built in the constructor, so the thread is meant to be created on the UI thread; all three
 * posted runnables reach that dialog through progressDialog.
 */
package com.garronia.module.coupon;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Environment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.util.MediaStoreHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveImageThread extends Thread {

    ProgressDialog progressDialog;
    private Bitmap bitmap;

    final CouponDetailActivity activity;

    public SaveImageThread(CouponDetailActivity act, Bitmap bitmap) {
        super();
        activity = act;
        this.bitmap = bitmap;
        this.progressDialog = new ProgressDialog(activity);
        this.progressDialog.setTitle(R.string.saving);
        this.progressDialog.setMessage(activity.getString(R.string.wait_a_sec));
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setOnCancelListener(new SaveCancelListener(this, act));
    }

    @Override
    public void run() {
        // Showing the dialog is posted rather than done here, because this code runs on the worker
        // thread.
        activity.runOnUiThread(new ShowProgressRunnable(this));

        MyApplication app = (MyApplication)activity.getApplication();

        File sd = Environment.getExternalStorageDirectory();
        // This directory is not created here. If it is missing, opening the file throws and the
        // failure alert is shown.
        File imgPath = new File(sd.getAbsolutePath() + File.separator + app.rootProductStorage + File.separator + app.storageFolder);

        File imgFile = new File(imgPath, com.garronia.util.RandomStringGenerator.generate(10) + ".png");

        boolean success = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imgFile);
            // PNG is lossless, so the quality value of 70 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
            out.flush();
            out.close();
            // success reflects the file write alone, since nothing after this point sets it back
            // to false.
            success = true;

            File dir = Environment.getExternalStorageDirectory();
            if (dir != null) {
                File cameraDir = new File(dir, "DCIM/Camera");
                if ( !cameraDir.exists() ) {
                    // The result of mkdirs is not checked; a failure here does not change the
                    // outcome.
                    cameraDir.mkdirs();
                }
            }

            MediaStoreHelper.insertImage(activity.getContentResolver(), bitmap, "", "");
        } catch (IOException e) {
            // Any IOException in the write leaves success false, which selects the failure alert
            // below.
            e.printStackTrace();
        }

        if (success) {
            activity.runOnUiThread(new SaveSuccessRunnable(this));
        } else {
            activity.runOnUiThread(new SaveFailRunnable(this));
        }
    }

}
