/*
 * Handles the "no" button of the download-failure dialog by finishing the splash activity that ran
 * the ThemeDownloadTask.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class NetworkErrorExitListener implements DialogInterface.OnClickListener {
	final ThemeDownloadTask owner;

	NetworkErrorExitListener(ThemeDownloadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.finish();
	}
}
