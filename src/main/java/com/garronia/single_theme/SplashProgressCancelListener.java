/*
 * Cancel handler for SplashActivity's loading dialog (id 0): it hides progressDialog through
 * showProgress and finishes the splash, whose onDestroy then cancels running tasks.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class SplashProgressCancelListener implements DialogInterface.OnCancelListener {
	final SplashActivity activity;

	SplashProgressCancelListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.showProgress(false);
		activity.finish();
	}
}
