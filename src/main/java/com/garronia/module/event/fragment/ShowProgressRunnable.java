/*
 * Shows the save thread's progress dialog; it is posted to the UI thread from run.
 */
package com.garronia.module.event.fragment;

class ShowProgressRunnable implements Runnable {
	final SavePhotoThread saveThread;
	
	ShowProgressRunnable(SavePhotoThread saveThread) {
		this.saveThread = saveThread;
	}

	@Override
	public void run() {
		saveThread.progressDialog.show();
	}
}
