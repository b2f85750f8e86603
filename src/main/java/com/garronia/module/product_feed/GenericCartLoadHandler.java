/*
 * Receives the outcome of a checkout request and applies it to the cart screen. On success it
 * publishes the returned cart data into the shared static fields of MyApplication and redraws the
 * activity's list. On failure it leaves that shared state as it was and picks a dialog by error
 * code.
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

class GenericCartLoadHandler implements CheckoutCallback {
    final ProductCartActivity activity;

    GenericCartLoadHandler(ProductCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(Cart cart, List<CartItem> items, List<ShippingMethod> shippingMethods, List<Country> countries, String warning, PointSetting pointSetting, ApiError error) {
        // A null error marks success; the other arguments are read only on this path.
        if (error == null) {
            MyApplication.cart = cart;
            MyApplication.cartItems = items;
            MyApplication.shippingMethods = shippingMethods;
            MyApplication.countries = countries;
            MyApplication.pointSetting = pointSetting;
            // The warning is shown before the list is rebuilt and does not stop the rebuild.
            if(warning!=null) activity.showAlert(activity.getString(R.string.warning), warning);
            activity.rebuildList();
        } else {
            // error.code is the receiver of equals, so it must be non-null; codes are tested in
            // order, and a code matching neither falls through to a generic error alert.
            if(error.code.equals(activity.app.warningCode)){
                activity.showWarning(error.message);
            } else if(error.code.equals(activity.app.sessionExpiredCode)){
                activity.showConfirmDialog(error.message);
            } else {
                activity.showAlert(activity.getString(R.string.error), error.message);
            }
        }
    }
}
