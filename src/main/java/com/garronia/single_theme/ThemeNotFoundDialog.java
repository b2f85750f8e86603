/*
 * Runnable that openTheme runs when no theme is stored: it builds an alert offering a retry. Yes
 * fetches again through ThemeNotFoundRetryListener, and no closes the splash through
 * ThemeNotFoundExitListener; both reach the activity through this object.
 */
package com.garronia.single_theme;

import android.app.AlertDialog;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class ThemeNotFoundDialog implements Runnable {

	final SplashActivity activity;
	ThemeNotFoundDialog(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.error_not_found_application_theme)
				.setMessage(activity.getString(R.string.retry_ask))
				.setPositiveButton(R.string.yes, new ThemeNotFoundRetryListener(this))
				.setNegativeButton(R.string.no, new ThemeNotFoundExitListener(this))
				.show();
	}

}
