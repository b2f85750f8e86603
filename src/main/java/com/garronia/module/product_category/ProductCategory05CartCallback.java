/*
 * Receives the cart fetch result for ProductCategory05Activity. On success it copies the cart,
 * cart items, shipping methods, countries and point setting into MyApplication's static fields and
 * refreshes the banner badge. On error those fields are left unchanged and the error is routed by
 * its code.
 */
package com.garronia.module.product_category;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.Cart;
import com.garronia.model.CartItem;
import com.garronia.model.CheckoutCallback;
import com.garronia.model.Country;
import com.garronia.model.PointSetting;
import com.garronia.model.ShippingMethod;
import com.garronia.model.ApiError;

import java.util.List;

class ProductCategory05CartCallback implements CheckoutCallback {

	final ProductCategory05Activity activity;

	ProductCategory05CartCallback(ProductCategory05Activity activity) {
		this.activity = activity;
	}

	@Override
	public void deliver(Cart cart, List<CartItem> cartItems,
			List<ShippingMethod> shippingMethods, List<Country> countries,
			String paymentText, PointSetting pointSetting, ApiError error) {

		if (error == null) {
			MyApplication.cart = cart;
			MyApplication.cartItems = cartItems;
			MyApplication.shippingMethods = shippingMethods;
			MyApplication.countries = countries;
			MyApplication.pointSetting = pointSetting;

			// The badge is set to totalQuantity only when a cart was returned and the activity has
			// a banner.
			if (MyApplication.cart != null && this.activity.bannerView != null) {
				this.activity.bannerView.setBadgeCount(MyApplication.cart.totalQuantity);
			}
		} else {
			// error.code must be non-null for these comparisons. The warning code shows a warning,
			// session expiry shows a confirm dialog, and any other code shows an error alert.
			if (error.code.equals(this.activity.app.warningCode)) {
				this.activity.showWarning(error.message);
			} else if (error.code.equals(this.activity.app.sessionExpiredCode)) {
				this.activity.showConfirmDialog(error.message);
			} else {
				this.activity.showAlert(this.activity.getString(R.string.error), error.message);
			}
		}
	}

}
