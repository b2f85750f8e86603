/*
 * Handles the "yes" button of the download-failure dialog by starting a fresh ThemeDownloadTask
 * for the same activity.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class NetworkErrorRetryListener implements DialogInterface.OnClickListener {
	final ThemeDownloadTask owner;

	NetworkErrorRetryListener(ThemeDownloadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// onDownloadFinished clears themeDownloadTask before it shows this dialog, so null here
		// means no download is running, and a non-null value stops a second concurrent run.
		if (owner.activity.themeDownloadTask == null) {
			owner.activity.themeDownloadTask = new ThemeDownloadTask(owner.activity);
			owner.activity.themeDownloadTask.execute();
		}
	}
}
