/*
 * Sends a cancel request for the activity's order when a dialog button is tapped;
 * OrderCancelCallback applies the reply.
 */
package com.garronia.module.order;

import android.content.DialogInterface;

import com.garronia.model.Order;

class OrderCancelListener implements DialogInterface.OnClickListener {

	final OrderDetailActivity activity;
	
	OrderCancelListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String orderId = activity.order.uuid;
		// When versionCode is below 6, the numeric orderId is sent instead of the uuid.
		if (activity.app.currencyInfo.versionCode < 6) {
			orderId = String.valueOf(activity.order.orderId);
		}
		Order.cancelOrder(activity, orderId, activity.tag, new OrderCancelCallback(this));
	}

	
}
