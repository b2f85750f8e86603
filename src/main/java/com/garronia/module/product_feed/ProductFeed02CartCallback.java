/*
 * Handles the cart fetch result for ProductFeed02Activity. On success it stores the cart, items,
 * shipping methods, countries and point setting in static MyApplication fields, and cartBadgeView
 * shows the cart's total quantity. On failure the error code decides: warningCode gives a warning,
 * sessionExpiredCode a confirm dialog, and anything else an error alert.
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

class ProductFeed02CartCallback implements CheckoutCallback {
    final ProductFeed02Activity activity;

    ProductFeed02CartCallback(ProductFeed02Activity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(Cart cart, List<CartItem> list, List<ShippingMethod> shiplist,
            List<Country> countries, String country, PointSetting pointSetting, ApiError error) {
        if (error == null) {
            MyApplication.cart = cart;
            MyApplication.cartItems = list;
            MyApplication.shippingMethods = shiplist;
            MyApplication.countries = countries;
            MyApplication.pointSetting = pointSetting;
            // A null cart still overwrites all five stored fields. Only the badge needs both a
            // cart and a badge view.
            if (MyApplication.cart != null) {
                if (activity.cartBadgeView != null) {
                    activity.cartBadgeView.setBadgeCount(MyApplication.cart.totalQuantity);
                }
            }
        } else {
            // equals is called on error.code, so the error must carry a non-null code.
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
