/*
 * Closes an AbstractActivity when one of its dialogs is cancelled: it hides that activity's
 * progress dialog first, then finishes the activity.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class DialogCancelFinishListener implements DialogInterface.OnCancelListener {
	final AbstractActivity activity;

	DialogCancelFinishListener(AbstractActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.showProgress(false);
		activity.finish();
	}
}
