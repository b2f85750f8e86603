/*
 * Handles a cart response by publishing the returned cart data into MyApplication's shared fields
 * and rebuilding the list on success. Warning and session-expired codes are handled as usual. Any
 * other failure is titled with R.string.error_cannot_select_shipping_method instead of a generic
 * error title.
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

class ShippingErrorCartLoadHandler implements CheckoutCallback {
    final ProductCartActivity activity;

    ShippingErrorCartLoadHandler(ProductCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(Cart cart, List<CartItem> items, List<ShippingMethod> shippingMethods, List<Country> countries, String warning, PointSetting pointSetting, ApiError error) {
        // Success replaces all five shared fields, including pointSetting, whose using rate the
        // point redemption confirm step multiplies by.
        if (error == null) {
            MyApplication.cart = cart;
            MyApplication.cartItems = items;
            MyApplication.shippingMethods = shippingMethods;
            MyApplication.countries = countries;
            MyApplication.pointSetting = pointSetting;
            if(warning!=null) activity.showAlert(activity.getString(R.string.warning), warning);
            activity.rebuildList();
        } else {
            if(error.code.equals(activity.app.warningCode)){
                activity.showWarning(error.message);
            } else if(error.code.equals(activity.app.sessionExpiredCode)){
                activity.showConfirmDialog(error.message);
            } else {
                // Only this fallback branch differs from a generic error handler: the title names
                // shipping method selection, and the body is error.message.
                activity.showAlert(activity.getString(R.string.error_cannot_select_shipping_method), error.message);
            }
        }
    }
}
