/*
 * Writes a bitmap to external storage as a PNG on a background thread, then adds it to the media
 * store. The progress dialog is built in the constructor on the calling thread. run() executes off
 * the UI thread, so showing the dialog and reporting the outcome are posted through runOnUiThread.
 */
package com.garronia.module.ebook;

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

class ImageSaveThread extends Thread {

    final Detail01Activity activity;
    ProgressDialog progressDialog;
    private Bitmap image;

    public ImageSaveThread(Detail01Activity activity, Bitmap image) {
        super();
        this.activity = activity;
        this.image = image;

        // Cancelling the dialog only closes it; the thread keeps running to the end.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle(R.string.saving);
        progressDialog.setMessage(activity.getString(R.string.wait_a_sec));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new ProgressCancelListener(this, activity));
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ShowProgressRunnable(this));

        MyApplication app = (MyApplication) activity.getApplication();
        File mediaStorage = Environment.getExternalStorageDirectory();
        // The target folder is the external storage root, followed by app.rootProductStorage, then
        // app.storageFolder.
        File outputFolder = new File(mediaStorage.getAbsolutePath() + File.separator + app.rootProductStorage + File.separator + app.storageFolder);

        // Each save uses a fresh random 10-character name, so repeated saves of the same cover
        // create separate files.
        File outputFile = new File(outputFolder, com.garronia.util.RandomStringGenerator.generate(10) + ".png");
        boolean success = false;
        try {
            FileOutputStream fos = new FileOutputStream(outputFile);
            // PNG is lossless, so Bitmap.compress ignores the quality value of 70.
            image.compress(Bitmap.CompressFormat.PNG, 70, fos);
            fos.flush();
            fos.close();

            // success is set as soon as the file is written. An exception from the later DCIM or
            // media store steps is still caught, and the save is then reported as successful.
            success = true;
            File imagePath = Environment.getExternalStorageDirectory();
            // Make sure the camera folder exists
            if (imagePath != null) {
                File dcim = new File(imagePath, "DCIM/Camera");
                if (!dcim.exists()) {
                    dcim.mkdirs();
                }
            }
            // Save to Media Store
            MediaStoreHelper.insertImage(activity.getContentResolver(), image, "", "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Either outcome is reported on the UI thread; the success path also dismisses the
        // progress dialog.
        if (success) {
            activity.runOnUiThread(new SavedNotifyRunnable(this));
        } else {
            activity.runOnUiThread(new SaveFailureDialog(this));
        }
    }

}
