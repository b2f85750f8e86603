/*
 * Saves a bitmap off the UI thread, writing it as a PNG file in the app's storage folder and also
 * inserting it into the media store. The constructor prepares a progress dialog. run shows it,
 * then hides it through a success or failure runnable posted back to the UI thread. That dialog
 * field is shared with those runnables and the cancel listener, so it must exist before start() is
 * called.
 */
package com.garronia.module.point.fragment;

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
    final PointItemDetailFragment fragment;
    private Bitmap bitmap;
    /**
     * Package-visible so the UI-thread runnables and the cancel listener can show, dismiss and
     * cancel it.
     */
    ProgressDialog progressDialog;

    public PhotoSaveThread(PointItemDetailFragment fragment, Bitmap bitmap) {
        super();
        this.fragment = fragment;
        this.bitmap = bitmap;

        // Created in the constructor, which saveImage calls on the UI thread, so only show and
        // dismiss have to be posted back from run.
        progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setTitle(R.string.saving);
        progressDialog.setMessage(fragment.getString(R.string.wait_a_sec));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new PhotoSaveCancelListener(this, fragment));
    }

    @Override
    public void run() {
        fragment.getActivity().runOnUiThread(new ShowProgressRunnable(this));
        MyApplication application = (MyApplication) fragment.getActivity().getApplication();
        java.io.File path = Environment.getExternalStorageDirectory();
        // For example, a root of "shop" and a folder of "images" give <external>/shop/images;
        // nothing here creates that directory, and if it is absent, opening the stream throws
        // FileNotFoundException and the failure dialog follows.
        java.io.File dir = new java.io.File(path.getAbsolutePath()
                + File.separator + application.rootProductStorage
                + File.separator + application.storageFolder);
        // A ten-character random name, so repeated saves produce separate files.
        java.io.File file = new java.io.File(dir, com.garronia.util.RandomStringGenerator.generate(10) + ".png");
        boolean isSaved = false;
        try {

            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, fos);
            fos.flush();
            fos.close();
            // Set as soon as the file is written and closed, so the later camera-folder and
            // media-store steps don't change which result dialog appears.
            isSaved = true;
            java.io.File path_camera = Environment.getExternalStorageDirectory();
            if (path_camera != null) {
                java.io.File path3 = new java.io.File(path_camera, "DCIM/Camera");
                if (!path3.exists()) {
                    path3.mkdirs();
                }
            } // Storage root path
            // Inserts the in-memory bitmap rather than the file just written, with an empty title
            // and description.
            MediaStoreHelper.insertImage(fragment.getContext().getContentResolver(), bitmap, "", "");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        android.app.Activity activity = fragment.getActivity();
        // The fragment may have been detached during the save, in which case no result dialog is
        // posted.
        if (activity == null) return;
        if (isSaved) {
            activity.runOnUiThread(new SaveSuccessRunnable(this));
        } else {
            activity.runOnUiThread(new SaveFailureRunnable(this));
        }
    }
}
