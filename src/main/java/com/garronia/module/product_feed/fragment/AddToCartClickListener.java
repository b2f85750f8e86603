/*
 * Starts an add-to-cart request for the fragment's product and hands the reply to
 * AddToCartCallback.
 */
package com.garronia.module.product_feed.fragment;

import android.view.View;

import com.garronia.model.Cart;

class AddToCartClickListener implements View.OnClickListener{

    final ProductDetailFragment fragment;
    AddToCartClickListener(ProductDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When stockType is 1, a product whose stock is 0, or whose stock is 2 with quantity 0,
        // makes the click do nothing.
        if (fragment.app.currencyInfo.stockType == 1 && (fragment.product.stock == 0 || (fragment.product.stock == 2 && fragment.product.quantity == 0))){

        } else {
            fragment.trackEvent("ui_action", "Add product to cart", fragment.product.name);
            String uuid = fragment.product.uuid;
            // With a versionCode below 6, for example 5, the key is the numeric id as text; from 6
            // upward it is the uuid.
            String key = (fragment.app.currencyInfo.versionCode < 6) ? String.valueOf(fragment.product.id) : uuid;
            Cart.addToCart(fragment.getActivity(), "", key, -1, fragment.tag6, new AddToCartCallback(AddToCartClickListener.this));

        }
    }
}
