/*
 * OK handler for the order failure dialog that opens the cart screen and finishes the confirmation
 * screen, so Back does not return to the failed order.
 */
package com.garronia.module.product_feed;

import android.content.DialogInterface;
import android.content.Intent;

class OrderFailureDialogListener implements DialogInterface.OnClickListener {
	
	final OrderConfirmCallback parent;
	
	OrderFailureDialogListener(OrderConfirmCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		Intent intent = new Intent(parent.activity, ProductCartActivity.class);
		parent.activity.startActivity(intent);
		parent.activity.finish();
	}
}
