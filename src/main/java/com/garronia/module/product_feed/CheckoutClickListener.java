/*
 * Starts checkout from the cart's button. It first stops when shipping methods exist but none is
 * chosen, then either calls Cart.checkout with a CheckoutResponseHandler when ModuleLocator has a
 * current shop, or opens Member01Activity for a result under REQUEST_LOGIN.
 */
package com.garronia.module.product_feed;

import android.content.Intent;
import android.view.View;

import com.garronia.application.MyApplication;
import com.garronia.model.Cart;
import com.garronia.module.member.Member01Activity;
import com.garronia.module.ModuleLocator;

class CheckoutClickListener implements View.OnClickListener {
    final ProductCartAdapter adapter;

    CheckoutClickListener(ProductCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A cart shippingMethod of 0 counts as no selection; with no shipping methods loaded, an
        // empty list, or no cart, this check is skipped and checkout goes ahead.
        if (MyApplication.shippingMethods != null && MyApplication.shippingMethods.size() > 0 && MyApplication.cart != null && MyApplication.cart.shippingMethod == 0) {
            this.adapter.activity.showAlert("Shipping method required!", "Please select a shipping method before checkout!");
            return;
        }
        if (ModuleLocator.currentShop != null) {
            Cart.checkout(this.adapter.activity, this.adapter.activity.className, new CheckoutResponseHandler(this));
        } else {
            Intent intent = new Intent(adapter.activity, Member01Activity.class);
            adapter.activity.startActivityForResult(intent, ProductCartActivity.REQUEST_LOGIN);
        }
    }
}
