/*
 * Handles the result of the cart request made when ProductRecommend01Activity opens. On success it
 * copies the cart, items, shipping methods, countries and point setting into static fields on
 * MyApplication and puts the cart's total quantity on the badge. On error it chooses a warning, a
 * confirm dialog or an error alert by comparing the error code with the app's codes.
 */
package com.garronia.module.product_feed.recommend;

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

class CartLoadCallback implements CheckoutCallback {

    final ProductRecommend01Activity activity;

    CartLoadCallback(ProductRecommend01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(Cart cart, List<CartItem> items, List<ShippingMethod> shippingMethods, List<Country> countries, String token, PointSetting pointSetting, ApiError error) {
        if (error == null) {
            MyApplication.cart = cart;
            MyApplication.cartItems = items;
            MyApplication.shippingMethods = shippingMethods;
            MyApplication.countries = countries;
            MyApplication.pointSetting = pointSetting;
            // cartBadge is created only when cart support is enabled, and the cart itself may be
            // null, so either one skips the badge update.
            if (MyApplication.cart != null && activity.cartBadge != null) {
                activity.cartBadge.setBadgeCount(MyApplication.cart.totalQuantity);
            }
        } else {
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
