/*
 * Handles cancelling a dialog: it hides the activity's progress indicator and then finishes the
 * activity, which closes the screen that showed it.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class CancelFinishListener implements DialogInterface.OnCancelListener
{
	final AbstractFragmentActivity	activity;

	CancelFinishListener(AbstractFragmentActivity activity)
	{
		this.activity = activity;
	}

	public void onCancel(DialogInterface paramDialogInterface)
	{
		this.activity.showProgress(false);
		this.activity.finish();
	}
}
