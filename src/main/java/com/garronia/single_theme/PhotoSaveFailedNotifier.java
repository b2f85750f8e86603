/*
 * Reports a failed photo save for a SaveImageThread: it dismisses that thread's progress dialog,
 * then shows an alert with an OK button. It touches dialogs, so it has to run on the UI thread.
 */
package com.garronia.single_theme;

import android.app.AlertDialog;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class PhotoSaveFailedNotifier implements Runnable {
	final SaveImageThread holder;

	PhotoSaveFailedNotifier(SaveImageThread holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.progressDialog.dismiss();
		new AlertDialog.Builder(holder.activity).setTitle(R.string.photo_cannot_saved)
				.setPositiveButton(R.string.ok, null).show();
	}
}
