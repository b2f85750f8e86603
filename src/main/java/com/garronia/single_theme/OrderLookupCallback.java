/*
 * Receives the result of the order lookup that SplashActivity starts for an order notification. A
 * found order opens OrderDetailActivity with the order and closes the splash; a missing order
 * clears the notification fields and falls back to the normal theme screen.
 */
package com.garronia.single_theme;

import android.content.Intent;

import com.garronia.model.ApiError;
import com.garronia.model.Order;
import com.garronia.model.OrderCallback;
import com.garronia.model.OrderItem;
import com.garronia.model.ShippingMethod;
import com.garronia.module.order.OrderDetailActivity;

import java.util.List;

class OrderLookupCallback implements OrderCallback {
	final SplashActivity activity;

	OrderLookupCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOrderResult(Order order, List<OrderItem> orderItems, ShippingMethod shippingMethod, ApiError error) {
		// The fields must be cleared before openTheme, because openTheme would otherwise route
		// back into openNotificationTarget and repeat the same lookup.
		if (order == null) {
			activity.notificationType = 0;
			activity.notificationItemId = "";
			activity.openTheme();
		} else {
			Intent navigateIntent = new Intent(activity, OrderDetailActivity.class);
			navigateIntent.putExtra("order", order);
			activity.startActivity(navigateIntent);
			activity.finish();
		}
	}
}
