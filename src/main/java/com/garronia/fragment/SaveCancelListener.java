package com.garronia.fragment;

import android.content.DialogInterface;

/**
 * Runs when the saving dialog is cancelled and closes it; the save thread keeps running, so its
 * result alert still appears afterwards.
 */
class SaveCancelListener implements DialogInterface.OnCancelListener {
	final PhotoSaveThread thread;
	final GalleryImageItemFragment fragment;
	
	SaveCancelListener(PhotoSaveThread thread, GalleryImageItemFragment fragment) {
		this.thread = thread;
		this.fragment = fragment;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		this.thread.progressDialog.dismiss();
		this.thread.progressDialog.cancel();
	}
	
}
