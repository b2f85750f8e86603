/*
 * Takes a checkout snapshot and, on success, stores the cart, its items, shipping methods,
 * countries and point setting in MyApplication's static fields, where other screens read them. It
 * then sets the feed's cart badge to the cart's total quantity. On an error it picks a message by
 * comparing error.code with warningCode and then sessionExpiredCode.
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

class ProductFeed06CartListener implements CheckoutCallback
{
    final ProductFeed06Activity activity;

    ProductFeed06CartListener(ProductFeed06Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void deliver(Cart cart, List<CartItem> items, List<ShippingMethod> shipping, List<Country> countries, String note, PointSetting pointSetting, ApiError error)
    {
        if (error == null) {
            // Each shared field is overwritten with whatever arrived, null included, so a null
            // cart clears the shared cart.
            MyApplication.cart = cart;
            MyApplication.cartItems = items;
            MyApplication.shippingMethods = shipping;
            MyApplication.countries = countries;
            MyApplication.pointSetting = pointSetting;
            // The badge is changed only when a cart came back and the activity has a badge view;
            // the stored data is updated in either case.
            if(MyApplication.cart != null && activity.cartBadgeView != null) {
                activity.cartBadgeView.setBadgeCount(MyApplication.cart.totalQuantity);
            }
        } else {
            // error.code must be non-null. warningCode shows a warning, sessionExpiredCode shows a
            // confirm dialog and any other code shows an alert.
            if(error.code.equals(activity.app.warningCode)){
                activity.showWarning(error.message);
            } else if(error.code.equals(activity.app.sessionExpiredCode)) {
                activity.showConfirmDialog(error.message);
            } else {
                activity.showAlert(activity.getString(R.string.error), error.message);
            }
        }
    }
}
