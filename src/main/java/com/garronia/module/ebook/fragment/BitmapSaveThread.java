/*
 * Saves a bitmap as a PNG on a background thread while a progress dialog is shown, then reports
 * the outcome in an alert. The constructor builds the dialog. run() posts ShowProgressRunnable to
 * the UI thread, writes the file, registers the image through MediaStoreHelper, and finally posts
 * SaveSuccessRunnable or SaveFailureRunnable. Those runnables and SaveCancelListener reach back
 * into progressDialog and page.
 */
package com.garronia.module.ebook.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Environment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.util.MediaStoreHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class BitmapSaveThread extends Thread {
    private Bitmap bitmap;
    /**
     * Cancelling this dialog only closes it; run() keeps going and still posts a result.
     */
    ProgressDialog progressDialog;
    final DetailFragment page;
    private final Activity activity;

    public BitmapSaveThread(DetailFragment page, Bitmap bitmap) {
        this.page = page;
        this.activity = page.getActivity();
        this.bitmap = bitmap;
        this.progressDialog = new ProgressDialog(page.getActivity());
        this.progressDialog.setTitle(R.string.saving);
        this.progressDialog.setMessage(page.getString(R.string.wait_a_sec));
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setOnCancelListener(new SaveCancelListener(this, page));
    }

    public void run() {
        activity.runOnUiThread(new ShowProgressRunnable(this));

        MyApplication app = (MyApplication) activity.getApplication();
        boolean isSuccess = false;

        File root = Environment.getExternalStorageDirectory();
        // The file goes into storageFolder inside rootProductStorage under the external storage
        // root, named by generate(10) plus ".png".
        File folder = new File(root.getAbsolutePath() + File.separator + app.rootProductStorage + File.separator + app.storageFolder);
        File file = new File(folder, com.garronia.util.RandomStringGenerator.generate(10) + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            this.bitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
            out.flush();
            out.close();
            // Success is decided as soon as the file is written. The DCIM/Camera step and the
            // MediaStore insert come after, so an IOException there still leads to the success
            // alert.
            isSuccess = true;

            File rootFolder = Environment.getExternalStorageDirectory();

            if (rootFolder != null) {
                File cameraFolder = new File(rootFolder, "DCIM/Camera");
                if (!cameraFolder.exists()) {
                    cameraFolder.mkdirs();
                }
            }

            MediaStoreHelper.insertImage(activity.getContentResolver(), this.bitmap, "", "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (isSuccess) {
            activity.runOnUiThread(new SaveSuccessRunnable(this));
        } else {
            activity.runOnUiThread(new SaveFailureRunnable(this));
        }
    }
}
