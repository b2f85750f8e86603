/*
 * A background thread that writes a bitmap as a PNG, named by RandomStringGenerator.generate(10),
 * into app folders on external storage, then inserts it into the media store. The constructor
 * builds the saving dialog, so it needs an attached fragment. run posts ShowProgressRunnable to
 * the UI thread and, after the write, posts SaveSuccessRunnable or SaveFailureRunnable, each of
 * which dismisses the dialog and shows an alert. Cancelling the dialog runs SaveCancelListener,
 * which only closes the dialog and does not stop the write.
 */
package com.garronia.fragment;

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
	final GalleryImageItemFragment fragment;
	private Bitmap bitmap;
	ProgressDialog progressDialog;
	
	public PhotoSaveThread(GalleryImageItemFragment fragment, Bitmap bitmap) {
		this.fragment = fragment;
		this.bitmap = bitmap;
		
		progressDialog = new ProgressDialog(this.fragment.getActivity());
        progressDialog.setTitle(R.string.saving);
        progressDialog.setMessage(this.fragment.getString(R.string.wait_a_sec));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new SaveCancelListener(this, this.fragment));
	}
	
	@Override
	public void run() {
		this.fragment.getActivity().runOnUiThread(new ShowProgressRunnable(this));
		
		MyApplication app = (MyApplication) this.fragment.getActivity().getApplication();
		
		File storagePath = Environment.getExternalStorageDirectory();
		// The path is the external root, then rootProductStorage, then storageFolder; nothing here
		// creates that folder, so a missing one ends in FileNotFoundException and the failure
		// alert.
		File myDir = new File(storagePath.getAbsolutePath() + File.separator + app.rootProductStorage + File.separator + app.storageFolder);
		File file = new File(myDir, com.garronia.util.RandomStringGenerator.generate(10) + ".png");
		
		Boolean isSuccess = false;
		
		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 70 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
			out.flush();
			out.close();
			
			// The flag is set before the DCIM folder and media store steps, so the reported result
			// reflects the file write.
			isSuccess = true;
			
			File imageFile = Environment.getExternalStorageDirectory();
			if (imageFile != null) {
				final File folder = new File(imageFile, "DCIM/Camera");
				if (!folder.exists()) {
					folder.mkdirs();
				}
			}
			
			MediaStoreHelper.insertImage(this.fragment.getContext().getContentResolver(), bitmap, "", "");
	 
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		android.app.Activity activity = this.fragment.getActivity();
		// If the fragment was detached while saving, no result is posted and the saving dialog is
		// not dismissed here.
		if (activity == null) return;
		if (isSuccess) activity.runOnUiThread(new SaveSuccessRunnable(this));
		else activity.runOnUiThread(new SaveFailureRunnable(this));
	}
	
}
