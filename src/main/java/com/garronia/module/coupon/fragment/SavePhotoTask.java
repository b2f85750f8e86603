/*
 * Background thread that writes the coupon bitmap to a PNG file and adds it to the media store
 * while a progress dialog is shown. The dialog is built in the constructor, which therefore runs
 * on the calling UI thread, and every dialog change in run() is posted back with runOnUiThread.
 * After the write it posts SaveSuccessRunnable or SaveFailRunnable, which close the dialog and
 * report the outcome.
 */
package com.garronia.module.coupon.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Environment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.util.MediaStoreHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class SavePhotoTask extends Thread {
    private Bitmap bitmap;
    ProgressDialog progressDialog;
    final CouponDetailFragment fragment;

    public SavePhotoTask(CouponDetailFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.progressDialog = new ProgressDialog(fragment.getActivity());
        this.progressDialog.setTitle(R.string.saving);
        this.progressDialog.setMessage(fragment.getString(R.string.wait_a_sec));
        this.progressDialog.setCanceledOnTouchOutside(false);
        // Cancelling the dialog only closes it and does not stop this thread.
        this.progressDialog.setOnCancelListener(new DialogCancelListener(this, fragment));
    }

    @Override
    public void run() {
        this.fragment.getActivity().runOnUiThread(new ShowProgressRunnable(this));
        boolean saved = false;
        MyApplication application = (MyApplication)this.fragment.getActivity().getApplication();
        File sdCard = Environment.getExternalStorageDirectory();
        // The file is placed at the external storage root, then rootProductStorage, then
        // storageFolder, and named with ten random characters plus ".png".
        File directory = new File(sdCard.getAbsolutePath() + File.separator + application.rootProductStorage + File.separator + application.storageFolder);
        File file = new File(directory, com.garronia.util.RandomStringGenerator.generate(10) + ".png");

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // saved becomes true as soon as the file is closed, so the result shown depends only
            // on the file write.
            saved = true;
            File storageDirectory = Environment.getExternalStorageDirectory();
            if(storageDirectory != null) {
                File cameraDirectory = new File(storageDirectory, "DCIM/Camera");
                if(!cameraDirectory.exists()) {
                    cameraDirectory.mkdirs();
                }
            }

            MediaStoreHelper.insertImage(this.fragment.getContext().getContentResolver(), bitmap, "", "");
        } catch (IOException e) {
            e.printStackTrace();
        }

        android.app.Activity activity = this.fragment.getActivity();
        // If the fragment has lost its activity by now, no result dialog is posted.
        if (activity == null) return;
        if(saved) {
            activity.runOnUiThread(new SaveSuccessRunnable(this));
        } else {
            activity.runOnUiThread(new SaveFailRunnable(this));
        }

    }
}
