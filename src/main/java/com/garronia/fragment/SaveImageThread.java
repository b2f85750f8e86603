/*
 * Writes a bitmap as a PNG to external storage on a background thread while a progress dialog is
 * shown, then reports the outcome in an alert. The dialog is built in the constructor. It is
 * shown, dismissed and followed by the result alert only through runnables posted to the UI
 * thread. ShowProgressRunnable2, ShowSavedRunnable, ShowSaveFailedRunnable and
 * SaveProgressCancelListener all reach it through the progressDialog field.
 */
package com.garronia.fragment;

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

class SaveImageThread extends Thread {
	final GalleryImageFullscreenItemFragment fragment;
	private Bitmap bitmap;
	ProgressDialog progressDialog;
	public SaveImageThread(GalleryImageFullscreenItemFragment fragment,Bitmap bitmap){
		this.fragment = fragment;
		this.bitmap = bitmap;
		// The dialog is created on the constructing thread, which in the shown callers is the UI
		// thread. Touches outside are ignored, so only the back key can cancel it.
		progressDialog = new ProgressDialog(fragment.getActivity());
		progressDialog.setTitle(R.string.saving);
		progressDialog.setMessage(fragment.getString(R.string.wait_a_sec));
		progressDialog.setCanceledOnTouchOutside(false);

		progressDialog.setOnCancelListener(new SaveProgressCancelListener(this,fragment));
	}

	@Override
	public void run() {

		// Dialogs must be shown from the UI thread, so the show is posted there while the write
		// proceeds on this thread.
		fragment.getActivity().runOnUiThread(new ShowProgressRunnable2(this));
		
		MyApplication app = (MyApplication) fragment.getActivity().getApplication();
		File extDataDir = Environment.getExternalStorageDirectory();
		// The target folder is rootProductStorage then storageFolder under the external storage
		// root.
		File myDataDir = new File(extDataDir.getAbsolutePath() + java.io.File.separator
				+ app.rootProductStorage + java.io.File.separator + app.storageFolder);
		File mediaFile = new File(myDataDir, com.garronia.util.RandomStringGenerator.generate(10)+".png");
        boolean isSaveSuccess = false;
        try {
            FileOutputStream out = new FileOutputStream(mediaFile);
            // PNG is lossless, so the quality value 70 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
            out.flush();
            out.close();
            // Success is recorded as soon as the PNG is written and closed, before the gallery
            // steps that follow.
            isSaveSuccess = true;

            File path = Environment.getExternalStorageDirectory();
            if(path != null) {
                File dir = new File(path, "DCIM/Camera");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }

			MediaStoreHelper.insertImage(fragment.getContext().getContentResolver(), bitmap,"","");
        }
        catch(FileNotFoundException ex) {
            ex.printStackTrace();
        }
        catch(IOException ex) {
            ex.printStackTrace();
        }

		// While the fragment is still attached, either outcome dismisses the progress dialog on the UI thread.
		Activity activity = fragment.getActivity();
		if(activity == null)
			return;
		if(isSaveSuccess)
			activity.runOnUiThread(new ShowSavedRunnable(this));
		else
			activity.runOnUiThread(new ShowSaveFailedRunnable(this));

	}
}
