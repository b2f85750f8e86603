/*
 * Handles the cart request result for ProductCategory07Activity. On success the cart, items,
 * shipping methods, countries and point settings go into static fields on MyApplication, and the
 * cart badge, if there is one, shows the cart's total quantity. On failure the error code picks a
 * warning, a session-expired confirm dialog or an error alert.
 */
package com.garronia.module.product_category;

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

class ProductCategory07CartCallback implements CheckoutCallback {
    final ProductCategory07Activity activity;

    ProductCategory07CartCallback(ProductCategory07Activity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(Cart cart, List<CartItem> cartItems, List<ShippingMethod> shippingMethods, List<Country> countries, String info, PointSetting pointSetting, ApiError error) {
        if(error == null) {
            MyApplication.cart = cart;
            MyApplication.cartItems = cartItems;
            MyApplication.shippingMethods = shippingMethods;
            MyApplication.countries = countries;
            MyApplication.pointSetting = pointSetting;
            // cartBadge is null when the cart is disabled, and the cart itself may be null, so
            // either case skips the badge update.
            if(MyApplication.cart != null && this.activity.cartBadge != null) {
                this.activity.cartBadge.setBadgeCount(MyApplication.cart.totalQuantity);
            }
        } else if(error.code.equals(this.activity.app.warningCode)) {
            // A code equal to the app's warning code shows only a warning.
            this.activity.showWarning(error.message);
        } else if(error.code.equals(this.activity.app.sessionExpiredCode)) {
            // A session-expired code asks for confirmation through a dialog.
            this.activity.showConfirmDialog(error.message);
        } else {
            // Every other code shows an alert titled with the error string resource.
            this.activity.showAlert(this.activity.getString(R.string.error), error.message);
        }

    }
}
