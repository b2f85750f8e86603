/*
 * No button of the missing-theme dialog: finishes the splash activity held by the owning
 * ThemeNotFoundDialog.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class ThemeNotFoundExitListener implements DialogInterface.OnClickListener {
	final ThemeNotFoundDialog owner;
	ThemeNotFoundExitListener(ThemeNotFoundDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.finish();
	}
}
