package com.garronia.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Handles the Update button by sending the typed quantity to the host listener.
 */
class UpdateClickListener implements DialogInterface.OnClickListener {
	final CartQuantityDialogFragment dialog;
	final EditText quantityInput;
	
	UpdateClickListener(CartQuantityDialogFragment dialog, EditText quantityInput) {
		this.dialog = dialog;
		this.quantityInput = quantityInput;
	}
	
	@Override
	public void onClick(DialogInterface di, int which) {
		// Integer.parseInt needs the field to hold a plain decimal integer that fits in an int.
		dialog.listener.updateQuantity(dialog, dialog.cartItem, Integer.parseInt(quantityInput.getText().toString()));
	}
	
}
