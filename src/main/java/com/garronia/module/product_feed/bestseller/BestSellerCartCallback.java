/*
 * Receives the cart request started by ProductBestSeller01Activity. On success it copies the cart,
 * its items, shipping methods, countries and point setting into MyApplication's static fields,
 * which other screens read, and shows the cart's total quantity on the badge. On failure it
 * reports the error through the activity's dialogs. defaultCountry is received but never stored.
 */
package com.garronia.module.product_feed.bestseller;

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

class BestSellerCartCallback implements CheckoutCallback{

    /**
     * Screen whose badge, dialogs and app settings this callback uses.
     */
    final ProductBestSeller01Activity activity;

    BestSellerCartCallback(ProductBestSeller01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(Cart cart, List<CartItem> cartItems, List<ShippingMethod> shippingMethods, List<Country> countryList, String defaultCountry, PointSetting pointSetting, ApiError error) {
        if (error == null) {
            MyApplication.cart = cart;
            MyApplication.cartItems = cartItems;
            MyApplication.shippingMethods = shippingMethods;
            MyApplication.countries = countryList;
            MyApplication.pointSetting = pointSetting;
            // The cart may be null, and the badge exists only when the cart is enabled, so both
            // are checked before the count is set.
            if (MyApplication.cart != null && activity.cartBadgeView != null)
                activity.cartBadgeView.setBadgeCount(MyApplication.cart.totalQuantity);

        } else {
            // warningCode shows a warning, sessionExpiredCode a confirm dialog, and any other code a
            // generic error alert. error.code must be non-null.
            if (error.code.equals(activity.app.warningCode))
                activity.showWarning(error.message);
            else if (error.code.equals(activity.app.sessionExpiredCode))
                activity.showConfirmDialog(error.message);
            else
                activity.showAlert(activity.getString(R.string.error), error.message);

        }
    }
}
