/*
 * Saves a bitmap off the UI thread. It shows a progress dialog, writes the image as a PNG with a
 * random ten-character name under the app's storage folder, then inserts it into the system media
 * store. The outcome is posted back to the UI thread, where a runnable closes the dialog and
 * reports success or failure.
 */
package com.garronia.module.event;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Environment;

import com.garronia.util.RandomStringGenerator;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.util.MediaStoreHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class PhotoSaveThread extends Thread {

    final Detail01Activity activity;
    /**
     * Package-visible so the runnables and the cancel listener can show, dismiss or cancel the
     * dialog.
     */
    ProgressDialog progressDialog;
    private Bitmap bitmap;

    public PhotoSaveThread(Detail01Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
        // Progress dialog shown while saving
        progressDialog = new ProgressDialog(this.activity);
        progressDialog.setTitle(R.string.saving);
        progressDialog.setMessage(this.activity.getString(R.string.wait_a_sec));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new SaveCancelListener(this, this.activity));
    }

    @Override
    public void run() {
        // run in main thread
        activity.runOnUiThread(new ShowProgressRunnable(this));
        MyApplication application = (MyApplication) activity.getApplication();
        FileOutputStream out;
        boolean result = false;
        // The path is the external storage root, then rootProductStorage, then storageFolder, then
        // a random ten-character name plus ".png".
        File imagePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + application.rootProductStorage + File.separator + application.storageFolder);
        imagePath = new File(imagePath, RandomStringGenerator.generate(10) + ".png");
        try {
            out = new FileOutputStream(imagePath);
            // PNG is lossless, so the quality value 70 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
            out.flush();
            out.close();
            // This is set as soon as the file is written and closed, before the gallery steps.
            result = true;
            // Add the image to the system gallery
            File dir = Environment.getExternalStorageDirectory();
            if (dir != null) {
                File pictures = new File(dir, "DCIM/Camera");
                if (!pictures.exists()) {
                    pictures.mkdirs();
                }
            }

            MediaStoreHelper.insertImage(activity.getContentResolver(), bitmap, "", "");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Dialogs are handled on the UI thread, so the result is posted there rather than acted on
        // in this thread.
        if (result) {
            activity.runOnUiThread(new PhotoSavedRunnable(this));
        } else {
            activity.runOnUiThread(new PhotoSaveFailedRunnable(this));
        }
    }
}
