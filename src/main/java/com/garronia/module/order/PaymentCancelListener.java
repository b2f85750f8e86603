/*
 * Sends a request to cancel the current payment of the activity's order when a dialog button is
 * tapped; PaymentCancelCallback applies the reply.
 */
package com.garronia.module.order;

import android.content.DialogInterface;

import com.garronia.model.Order;

class PaymentCancelListener implements DialogInterface.OnClickListener {

	final OrderDetailActivity activity;
	
	PaymentCancelListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String orderId = activity.order.uuid;
		// When versionCode is below 6, the numeric orderId replaces the uuid.
		if (activity.app.currencyInfo.versionCode < 6) {
			orderId = String.valueOf(activity.order.orderId);
		}
		Order.cancelPayment(activity, orderId, activity.tag, new PaymentCancelCallback(this));
	}

	
}
