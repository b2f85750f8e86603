/*
 * Yes button of the missing-theme dialog: starts a new ShopVersionTask and stores it as the
 * activity's themeFetchTask, so onDestroy cancels this one.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class ThemeNotFoundRetryListener implements DialogInterface.OnClickListener {
	final ThemeNotFoundDialog owner;
	ThemeNotFoundRetryListener(ThemeNotFoundDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.themeFetchTask = new ShopVersionTask(owner.activity);
		owner.activity.themeFetchTask.execute();
	}
}
