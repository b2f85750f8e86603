/*
 * Handles cancelling the save progress dialog, for example with the back key, by closing that
 * dialog. Touches outside do not cancel it. The save thread keeps running.
 */
package com.garronia.module.event.fragment;

import android.content.DialogInterface;

class SaveProgressCancelListener implements DialogInterface.OnCancelListener {
	
	final SavePhotoThread saveThread;
	final EventDetailFragment fragment;

	public SaveProgressCancelListener(SavePhotoThread saveThread, EventDetailFragment fragment) {
		this.saveThread = saveThread;
		this.fragment = fragment;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// Acts on the thread's dialog field, which is the same dialog this listener is attached
		// to.
		saveThread.progressDialog.dismiss();
		saveThread.progressDialog.cancel();
	}
}
