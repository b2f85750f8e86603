/*
 * Handles the no button of the save-photo dialog. It does nothing, and the dialog closes by
 * itself.
 */
package com.garronia.module.event.fragment;

import android.content.DialogInterface;

class SaveDialogCancelListener implements DialogInterface.OnClickListener {

	private final PhotoLongClickListener listener;
	
	SaveDialogCancelListener(PhotoLongClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
