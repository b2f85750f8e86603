/*
 * Cancel handler for SplashActivity's progressDialog: it hides the dialog through showProgress,
 * then finishes the splash activity.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class SplashCancelListener implements DialogInterface.OnCancelListener {
	final SplashActivity activity;

	SplashCancelListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.showProgress(false);
		activity.finish();
	}
}
