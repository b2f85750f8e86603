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
		// A field that is not a plain decimal integer fitting in an int leaves the quantity as it was.
		int quantity;
		try {
			quantity = Integer.parseInt(quantityInput.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
		dialog.listener.updateQuantity(dialog, dialog.cartItem, quantity);
	}
	
}
