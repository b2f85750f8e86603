/*
 * Writes a bitmap to external storage as a PNG off the main thread and adds it to the device's
 * media store, showing progress and then a result alert. The constructor runs on the main thread
 * and builds the progress dialog. run posts ShowProgressTask to show it, writes the file, and
 * posts SaveSuccessTask or SaveFailureTask, each of which dismisses the dialog and reports the
 * outcome.
 */
package com.garronia.module.location.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Environment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.util.MediaStoreHelper;

import com.garronia.util.RandomStringGenerator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveImageThread extends Thread {
    final LocationDetailFragment fragment;
    /**
     * Package-visible so the posted tasks and the cancel listener can show and dismiss it.
     */
    ProgressDialog progressDialog;
    private Bitmap bitmap;

    public SaveImageThread(LocationDetailFragment fragment, Bitmap bitmap) {
        super();
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.progressDialog = new ProgressDialog(this.fragment.getActivity());
        this.progressDialog.setTitle(R.string.saving);
        this.progressDialog.setMessage(
                this.fragment.getString(R.string.wait_a_sec));
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setOnCancelListener(new ProgressCancelListener(this, this.fragment));
    }

    public void run() {
        this.fragment.getActivity().runOnUiThread(new ShowProgressTask(this));

        boolean success = false;

        MyApplication app = (MyApplication) this.fragment.getActivity().getApplication();

        File fileRoot = Environment.getExternalStorageDirectory();
        // The folder is rootProductStorage/storageFolder under external storage; it is not created
        // here, so if it is missing, opening the file throws and the failure alert shows.
        File storageDir = new File(fileRoot.getAbsolutePath() +
                File.separator + app.rootProductStorage +
                File.separator + app.storageFolder);

        File file = new File(storageDir, RandomStringGenerator.generate(10) + ".png");
        try {
            FileOutputStream outputStream = new FileOutputStream(file);

            // PNG is lossless, so the quality value 70 has no effect on the output.
            this.bitmap.compress(Bitmap.CompressFormat.PNG, 70, outputStream);
            outputStream.flush();
            outputStream.close();

            success = true;

            File myDir = Environment.getExternalStorageDirectory();
            if (myDir != null) {
                myDir = new File(myDir, "DCIM/Camera");
                if (!myDir.exists()) myDir.mkdirs();
            }
            MediaStoreHelper.insertImage(this.fragment.getContext().getContentResolver(), this.bitmap, "", "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        android.app.Activity activity = this.fragment.getActivity();
        // If the fragment has left its activity meanwhile, no result is posted, and nothing
        // dismisses the progress dialog.
        if (activity == null) return;
        if (success) {
            activity.runOnUiThread(new SaveSuccessTask(this));
        } else {
            activity.runOnUiThread(new SaveFailureTask(this));
        }
    }
}
