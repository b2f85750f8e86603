package com.garronia.module.product_feed;

import android.content.DialogInterface;

class ConfirmOrderRetryListener implements DialogInterface.OnClickListener {
	
	final ConfirmOrderActivity activity;
	
	ConfirmOrderRetryListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Retry only calls returnToAddressList; it sends no order here.
		activity.returnToAddressList();
	}
}
