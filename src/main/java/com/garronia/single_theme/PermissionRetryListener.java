/*
 * Handles the OK button of the storage-permission refusal dialog by asking for the permission
 * again through SplashActivity.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class PermissionRetryListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;

	PermissionRetryListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.requestStoragePermission();
	}
}
