/*
 * Raises a cart item's quantity by one on tap and passes the new count, keyed by product, to the
 * activity's cart update.
 */
package com.garronia.module.product_feed;

import android.view.View;

import com.garronia.model.CartItem;

class CartIncreaseClickListener implements View.OnClickListener {
    final CartItem item;
    final ProductCartAdapter adapter;

    CartIncreaseClickListener(ProductCartAdapter adapter, CartItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The shared CartItem is changed in place, so the adapter row showing it reads the new
        // count on its next bind.
        this.item.quantity++;
        String key = this.item.product.uuid;
        // Below version code 6 the numeric product id, as text, is used as the key instead of the
        // uuid.
        if (this.adapter.activity.app.currencyInfo.versionCode < 6) {
            key = String.valueOf(this.item.product.id);
        }
        this.adapter.activity.updateCartItem(key, this.item.quantity);
    }
}
