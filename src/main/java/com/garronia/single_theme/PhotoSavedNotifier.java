/*
 * Reports a successful photo save for a SaveImageThread: it dismisses its progress dialog, then
 * shows a saved alert in the thread's activity.
 */
package com.garronia.single_theme;

import android.app.AlertDialog;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class PhotoSavedNotifier implements Runnable {
	final SaveImageThread holder;

	PhotoSavedNotifier(SaveImageThread holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.progressDialog.dismiss();
		new AlertDialog.Builder(holder.activity).setTitle(R.string.photo_was_saved)
				.setPositiveButton(R.string.ok, null).show();
	}
}
