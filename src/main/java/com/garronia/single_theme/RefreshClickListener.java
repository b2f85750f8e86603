/*
 * A dialog button handler that asks the fragment activity to refresh, passing null as the refresh
 * argument.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class RefreshClickListener implements DialogInterface.OnClickListener
{
	final AbstractFragmentActivity activity;

	RefreshClickListener(AbstractFragmentActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		this.activity.refresh(null);
	}
}
