package com.garronia.fragment;

/**
 * Shows the saving dialog on the UI thread, because PhotoSaveThread.run executes off it.
 */
class ShowProgressRunnable implements Runnable {
	final PhotoSaveThread thread;
	
	ShowProgressRunnable(PhotoSaveThread thread) {
		this.thread = thread;
	}
	
	@Override
	public void run() {
		this.thread.progressDialog.show();
	}
	
}
