/*
 * Dialog button handler on the order confirmation screen whose click calls the activity's
 * placeOrder and does nothing else.
 */
package com.garronia.module.product_feed;

import android.content.DialogInterface;

class ConfirmOrderCancelListener implements DialogInterface.OnClickListener {
	
	final ConfirmOrderActivity activity;
	
	ConfirmOrderCancelListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.placeOrder();
	}
}
