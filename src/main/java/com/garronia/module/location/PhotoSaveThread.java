/*
 * Saves a bitmap off the UI thread. It shows a progress dialog, writes the bitmap as a PNG under
 * the app's storage folder, adds it to the media store, then reports success or failure back on
 * the UI thread. The dialog is built in the constructor, so create this thread on the UI thread.
 * The posted Runnables share the dialog through the package-visible field.
 */
package com.garronia.module.location;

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

class PhotoSaveThread extends Thread {
    final LocationDetailActivity activity;
    private Bitmap bitmap;
    ProgressDialog progressDialog;

    public PhotoSaveThread(LocationDetailActivity activity, Bitmap bitmap) {
        super();
        this.activity = activity;
        this.bitmap = bitmap;
        this.progressDialog = new ProgressDialog(activity);
        this.progressDialog.setTitle(R.string.saving);
        this.progressDialog.setMessage(activity.getString(R.string.wait_a_sec));
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setOnCancelListener(new PhotoSaveCancelListener(this, activity));
    }

    @Override
    public void run() {
        // Dialogs cannot be touched from this worker thread, so the show call is posted through
        // runOnUiThread.
        activity.runOnUiThread(new ShowProgressRunnable(this));
        MyApplication myApp = (MyApplication) this.activity.getApplication();
        File sdcard = Environment.getExternalStorageDirectory();
        File dir = new File(sdcard.getAbsolutePath() + File.separator + myApp.rootProductStorage + File.separator + myApp.storageFolder);
        // The file gets a random ten-character name plus .png, in rootProductStorage then
        // storageFolder under external storage.
        File file = new File(dir, com.garronia.util.RandomStringGenerator.generate(10) + ".png");
        boolean success = false;
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 70 has no effect.
            this.bitmap.compress(Bitmap.CompressFormat.PNG, 70, outputStream);
            outputStream.flush();
            outputStream.close();
            // Set once the file is written and closed; the steps after it never reset the flag.
            success = true;
            File sd = Environment.getExternalStorageDirectory();
            if (sd != null) {
                File pictures = new File(sd, "DCIM/Camera");
                if (!pictures.exists()) {
                    pictures.mkdirs();
                }
            }
            MediaStoreHelper.insertImage(activity.getContentResolver(), this.bitmap, "", "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (success) {
            activity.runOnUiThread(new SaveSuccessRunnable(this));
        } else {
            activity.runOnUiThread(new SaveFailureRunnable(this));
        }
    }
}
