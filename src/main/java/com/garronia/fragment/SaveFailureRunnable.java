package com.garronia.fragment;

import android.app.AlertDialog;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

/**
 * Posted to the UI thread when writing the PNG fails; it dismisses the saving dialog, then shows a
 * cannot-save alert with a plain OK button.
 */
class SaveFailureRunnable implements Runnable {
	final PhotoSaveThread thread;
	
	SaveFailureRunnable(PhotoSaveThread thread) {
		this.thread = thread;
	}
	
	@Override
	public void run() {
		this.thread.progressDialog.dismiss();
		new AlertDialog.Builder(this.thread.fragment.getActivity())
        .setTitle(R.string.photo_cannot_saved)
        .setPositiveButton(R.string.ok, null)
        .show();
	}
	
}
