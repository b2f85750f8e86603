/*
 * Receives the cart fetch started in ProductDetailFragment.onCreateView. On success it stores the
 * cart, its items, shipping methods, countries and point settings in static MyApplication fields
 * and sets the badge to the cart's total quantity. On error it picks a warning, a confirmation or
 * a retry dialog by error code.
 */
package com.garronia.module.product_feed.fragment;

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

class CartLoadCallback implements CheckoutCallback {

	final ProductDetailFragment fragment;

	CartLoadCallback(ProductDetailFragment productDetailFragment) {
		fragment = productDetailFragment;
	}

	@Override
	public void deliver(Cart cart, List<CartItem> cartItems, List<ShippingMethod> shippingMethods, List<Country> countries, String currencySymbol, PointSetting pointSetting, ApiError error) {
		if (error == null) {
			// Set cart data to memory
			MyApplication.cart = cart;
			MyApplication.cartItems = cartItems;
			MyApplication.shippingMethods = shippingMethods;
			MyApplication.countries = countries;
			MyApplication.pointSetting = pointSetting;

			// cartCountView is null unless enableCart is 1, and the cart may be null even without
			// an error, so both are checked.
			if (MyApplication.cart != null && fragment.cartCountView != null) {
				fragment.cartCountView.setBadgeCount(MyApplication.cart.totalQuantity);
			}
		} else {

			// error.code must be non-null; warningCode shows a warning, sessionExpiredCode a
			// confirmation, anything else a retry dialog.
			if (error.code.equals(fragment.app.warningCode)) {
				fragment.showWarning(error.message);
			} else if (error.code.equals(fragment.app.sessionExpiredCode)) {
				fragment.showConfirmDialog(error.message);
			} else {
				fragment.showRetryDialog(fragment.getString(R.string.error), error.message);
			}
		}
	}
}
