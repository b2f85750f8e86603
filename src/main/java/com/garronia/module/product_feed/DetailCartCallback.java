/*
 * Receives the cart totals fetched for the detail screen. On success it stores the cart, items,
 * shipping methods, countries and point setting in MyApplication's static fields and updates the
 * cart badge. Unlike AddToCartCallback it gives no other feedback on success, and its generic
 * error alert is titled error rather than warning.
 */
package com.garronia.module.product_feed;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Cart;
import com.garronia.model.CartItem;
import com.garronia.model.CheckoutCallback;
import com.garronia.model.Country;
import com.garronia.model.PointSetting;
import com.garronia.model.ShippingMethod;

import java.util.List;

// check out callback for get cart total
class DetailCartCallback implements CheckoutCallback {
	
	final Detail01Activity activity;
	
	DetailCartCallback(Detail01Activity activity) {
		this.activity = activity;
	}

	@Override
	public void deliver(Cart cart, List<CartItem> cartItems,
			List<ShippingMethod> shippingMethods, List<Country> countries,
			String warning, PointSetting pointSetting, ApiError error) {
		
		if (error == null) {
			
			// Fields are overwritten even when the server returns null values.
			MyApplication.cart = cart;
			MyApplication.cartItems = cartItems;
			MyApplication.shippingMethods = shippingMethods;
			MyApplication.countries = countries;
			MyApplication.pointSetting = pointSetting;
			
			if (MyApplication.cart != null) {
				// The badge is set only when both the cart and cartView exist; otherwise the
				// stored cart is still kept.
				if (activity.cartView != null) {
					activity.cartView.setBadgeCount(MyApplication.cart.totalQuantity);
				}
			}
			
		} else {
			
			// warningCode shows a warning and sessionExpiredCode a confirm dialog. Any other code
			// shows a generic error alert.
			if (error.code.equals(activity.app.warningCode)) {
				activity.showWarning(error.message);
				
			} else if (error.code.equals(activity.app.sessionExpiredCode)) {
				activity.showConfirmDialog(error.message);
				
			} else {
				activity.showAlert(activity.getString(R.string.error), error.message);
			}
		}
	}
}
