/*
 * Handles the yes button of the save-photo dialog by starting the fragment's permission check and
 * save.
 */
package com.garronia.module.event.fragment;

import android.content.DialogInterface;

class SaveDialogConfirmListener implements DialogInterface.OnClickListener {

	private final PhotoLongClickListener listener;
	
	SaveDialogConfirmListener(PhotoLongClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.fragment.checkPermissionAndSave();
	}
}
