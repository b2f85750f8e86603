/*
 * Saves the event image off the UI thread. It writes the bitmap as a PNG under the app's folder on
 * external storage, then adds it to the media store. A progress dialog is shown while it works,
 * and a success or failure alert follows. Each dialog is changed through runnables posted to the
 * UI thread.
 */
package com.garronia.module.event.fragment;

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

class SavePhotoThread extends Thread {
	
	/**
	 * PNG is lossless, so Bitmap.compress ignores this value.
	 */
	private static final int quality = 70;
	final EventDetailFragment fragment;
	private Bitmap bitmap;
	ProgressDialog progressDialog;
	
	public SavePhotoThread(EventDetailFragment fragment, Bitmap bitmap) {
		this.fragment = fragment;
		this.bitmap = bitmap;
		
		// Built in the constructor, which runs on the UI thread. It is only shown from run through
		// a posted runnable.
		progressDialog = new ProgressDialog(fragment.getActivity());
		progressDialog.setTitle(R.string.saving);
		progressDialog.setMessage(fragment.getString(R.string.wait_a_sec));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new SaveProgressCancelListener(this, fragment));
	}

	@Override
	public void run() {
		
		fragment.getActivity().runOnUiThread(new ShowProgressRunnable(this));
		
		FileOutputStream out;
	    File file;
	 
	    MyApplication app = (MyApplication) fragment.getActivity().getApplication();
	    File storageDir = Environment.getExternalStorageDirectory();
	    
	    // Storage dir for our app
	    File dir = new File(storageDir.getAbsolutePath() + File.separator + app.rootProductStorage + File.separator + app.storageFolder);
	    if (!dir.exists()) {
	    	dir.mkdirs();
	    }

	    // Create a filename
	    String filename = com.garronia.util.RandomStringGenerator.generate(10) + ".png";

	    // Try to create the file
	    file = new File(dir, filename);
	    boolean saved = false;

		try {
			
			// A missing or unwritable folder throws here, leaving saved false so the failure alert
			// is shown.
			out = new FileOutputStream(file);
			
		    // Try to compress the bitmap to png format
		    bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
		 
		    // Flush and close the output stream
		    out.flush();
		    out.close();
		    
		    // Set only once the stream is flushed and closed without error.
		    saved = true;
	
		    // Makes sure the DCIM/Camera folder exists before the media store insert.
		    File dir2 = Environment.getExternalStorageDirectory();

		    if (dir2 != null) {
		        File file2 = new File(dir2, "DCIM/Camera");
		        if (file2.exists()) {

		        } else {

		            file2.mkdirs();
		        }
		    }
		    
		    MediaStoreHelper.insertImage(fragment.getContext().getContentResolver(), bitmap, "", "");

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// If the fragment is no longer attached, no result runnable is posted.
		android.app.Activity activity = fragment.getActivity();
		if (activity == null) return;
		if (saved) {
			activity.runOnUiThread(new SaveSuccessRunnable(this));
		} else {
			activity.runOnUiThread(new SaveFailureRunnable(this));
		}
	}
}
