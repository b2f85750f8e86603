/*
 * Negative-button handler for the quantity dialog; its onClick body is empty, so pressing Cancel
 * only lets the dialog close.
 */
package com.garronia.dialog;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final CartQuantityDialogFragment dialog;
	
	CancelClickListener(CartQuantityDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
	
}
