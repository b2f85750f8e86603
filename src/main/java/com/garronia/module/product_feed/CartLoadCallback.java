/*
 * Receives checkout data for ProductFeed11Activity. On success it stores the cart, its items,
 * shipping methods, countries and point setting in MyApplication's static fields, then shows the
 * cart's total quantity as a badge on adView. Errors leave those fields unchanged and only show a
 * dialog chosen by error code.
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

class CartLoadCallback implements CheckoutCallback {

    final ProductFeed11Activity activity;

    CartLoadCallback(final ProductFeed11Activity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(Cart cart, List<CartItem> list, List<ShippingMethod> shipping_methods, List<Country> countries, String bot, PointSetting pointSetting, ApiError error) {
        if (error == null) {
            // All five fields are overwritten together, so a null argument replaces whatever value
            // was stored before.
            MyApplication.cart = cart;
            MyApplication.cartItems = list;
            MyApplication.shippingMethods = shipping_methods;
            MyApplication.countries = countries;
            MyApplication.pointSetting = pointSetting;

            // The badge needs both a cart and an adView; if either is null, the data stored above
            // still stays in MyApplication.
            if (MyApplication.cart != null) {
                if (this.activity.adView != null) {
                    this.activity.adView.setBadgeCount(MyApplication.cart.totalQuantity);
                }
            }
        } else {
            // error.code must be non-null. warningCode shows a warning, sessionExpiredCode a confirm
            // dialog, any other code a titled alert.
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
