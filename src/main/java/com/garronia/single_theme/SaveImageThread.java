/*
 * Saves a bitmap to external storage on a background thread. The constructor builds a progress
 * dialog that touches outside it don't cancel. run posts a runnable that shows the dialog, writes
 * the bitmap as a PNG, makes sure a camera folder exists and adds the image to the media store. It
 * then posts a success or failure notifier to the UI thread.
 */
package com.garronia.single_theme;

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

class SaveImageThread extends Thread {
    final ImageZoomActivity activity;
    private Bitmap bitmap;
    ProgressDialog progressDialog;

    public SaveImageThread(ImageZoomActivity activity, Bitmap bitmap)
    {
        this.activity = activity;
        this.bitmap = bitmap;
        this.progressDialog = new ProgressDialog(activity);
        this.progressDialog.setTitle(R.string.saving);
        this.progressDialog.setMessage(activity.getString(R.string.wait_a_sec));
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setOnCancelListener(new SaveCancelListener(this, activity));
    }

    public void run()
    {
        // The dialog is shown through a posted runnable, because this method runs off the UI
        // thread.
        this.activity.runOnUiThread(new ShowProgressRunnable(this));
        boolean success = false;

        MyApplication myApplication = (MyApplication)this.activity.getApplication();


            File extDir = Environment.getExternalStorageDirectory();
            // The path is the external root, then rootProductStorage, then storageFolder; mkdirs
            // creates any missing levels.
            File imgFile = new File(extDir.getAbsolutePath() + File.separator + myApplication.rootProductStorage + File.separator + myApplication.storageFolder);

            if (!imgFile.exists()) {
                imgFile.mkdirs();
            }

            // The file gets a random 10-character name; a name that already exists would be
            // overwritten.
            File ff = new File(imgFile, RandomStringGenerator.generate(10)+".png");


        try {
            FileOutputStream s = new FileOutputStream(ff);
            // PNG is lossless, so the quality value 70 does not change the output.
            this.bitmap.compress(Bitmap.CompressFormat.PNG, 70, s);
            s.flush();
            s.close();
            success = true;

            File extDir2 = Environment.getExternalStorageDirectory();
            if (extDir2 != null) {
                File cameraDir = new File(extDir2, "DCIM/Camera");
                if (!cameraDir.exists()) {
                    cameraDir.mkdirs();
                }
            }

            MediaStoreHelper.insertImage(this.activity.getContentResolver(), this.bitmap, "", "");




        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A notifier runs on the UI thread in both cases; the exceptions above are only printed,
        // and success stays false if the write fails.
        if(success)
            this.activity.runOnUiThread(new PhotoSavedNotifier(this));
        else
            this.activity.runOnUiThread(new PhotoSaveFailedNotifier(this));

    }
}
