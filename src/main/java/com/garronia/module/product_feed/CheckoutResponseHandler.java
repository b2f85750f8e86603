/*
 * Receives the result of Cart.checkout for the listener that started it. With no error and a
 * complete reply it copies the cart, items, shipping methods, countries and point setting into
 * MyApplication's static fields, rebuilds the activity's list and shows the warning text. With no
 * error but any of cart, items, methods or warning missing, it asks the user to confirm checkout,
 * and Yes hands over to ShippingPromptListener. An error is routed by its code to a warning, a
 * confirm dialog or a generic alert.
 */
package com.garronia.module.product_feed;

import android.app.AlertDialog;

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

/**
 * Holds the originating CheckoutClickListener only to reach the adapter and, through it, the
 * activity.
 */
class CheckoutResponseHandler implements CheckoutCallback {
    final CheckoutClickListener checkoutClick;

    CheckoutResponseHandler(CheckoutClickListener checkoutClick) {
        this.checkoutClick = checkoutClick;
    }

    @Override
    public void deliver(Cart cart, List<CartItem> items, List<ShippingMethod> methods,
                        List<Country> countries, String warning, PointSetting pointSetting, ApiError error) {
        if (error == null) {
            if (cart == null || items == null || methods == null || warning == null) {
                new AlertDialog.Builder(checkoutClick.adapter.activity)
                        .setTitle("Checkout!")
                        .setMessage("Do you want to checkout your shopping cart?")
                        .setPositiveButton("Yes", new ShippingPromptListener(this))
                        .setNegativeButton("No", null)
                        .show();
            } else {
                // countries and pointSetting are not among the checked values, so they are stored
                // as received, null included.
                MyApplication.cart = cart;
                MyApplication.cartItems = items;
                MyApplication.shippingMethods = methods;
                MyApplication.countries = countries;
                MyApplication.pointSetting = pointSetting;

                // rebuildList runs after the statics are set so the redrawn rows read the new cart
                // state.
                this.checkoutClick.adapter.activity.rebuildList();
                if (warning != null) {
                    this.checkoutClick.adapter.activity.showAlert(this.checkoutClick.adapter.activity.getString(R.string.warning), warning);
                }
            }
        } else {
            // warningCode shows a warning, sessionExpiredCode a confirm dialog, and any other code a
            // generic error alert.
            if (error.code.equals(this.checkoutClick.adapter.activity.app.warningCode)) {
                this.checkoutClick.adapter.activity.showWarning(error.message);
            } else if (error.code.equals(this.checkoutClick.adapter.activity.app.sessionExpiredCode)) {
                this.checkoutClick.adapter.activity.showConfirmDialog(error.message);
            } else {
                this.checkoutClick.adapter.activity.showAlert(this.checkoutClick.adapter.activity.getString(R.string.error), error.message);
            }
        }
    }
}
