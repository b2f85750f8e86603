/*
 * The callback the quantity dialog's host implements to receive the dialog, the cart item and the
 * new quantity.
 */
package com.garronia.dialog;

import android.app.DialogFragment;

import com.garronia.model.CartItem;

public interface QuantityUpdateListener {
	public void updateQuantity(DialogFragment dialog, CartItem cartItem, int newQuantity);
}
