/*
 * Receives the result of placing an order from the confirmation screen. On success it empties the
 * shared cart state and opens the success screen with the order. On failure it routes by error
 * code to a warning, a confirm dialog, a dialog that leads back to the cart, or a plain alert.
 */
package com.garronia.module.product_feed;

import android.app.AlertDialog;
import android.content.Intent;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.CartItem;
import com.garronia.model.Order;
import com.garronia.model.OrderCallback2;
import com.garronia.model.ShippingMethod;

import java.util.ArrayList;

class OrderConfirmCallback implements OrderCallback2 {
	
	final ConfirmOrderActivity activity;
	
	OrderConfirmCallback(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void deliver(Order order, ApiError error) {
		if (error == null) {
			
			// Only the cart, its items and its shipping methods are reset; countries and
			// pointSetting keep their values.
			MyApplication.cart = null;
			MyApplication.cartItems = new ArrayList<CartItem>();
			MyApplication.shippingMethods = new ArrayList<ShippingMethod>();
			
			Intent intent = new Intent(activity, OrderSuccessActivity.class);
			intent.putExtra("order", order);
			activity.startActivity(intent);
			activity.finish();
			
		} else {
			if (error.code.equals(activity.app.warningCode)) {
				activity.showWarning(error.message);
				
			} else if (error.code.equals(activity.app.sessionExpiredCode)) {
				activity.showConfirmDialog(error.message);
				
			} else if (error.code.equals("7003") || error.code.equals("7004")) {
				// For codes 7003 and 7004, the OK button sends the user back to the cart screen
				// via OrderFailureDialogListener.
				new AlertDialog.Builder(activity)
					.setTitle(R.string.order_confirm_failed)
					.setMessage(error.message)
					.setPositiveButton("OK", new OrderFailureDialogListener(this))
					.show();
				
			} else {
				activity.showAlert(activity.getString(R.string.order_confirm_failed), error.message);
			}
		}
	}
}
