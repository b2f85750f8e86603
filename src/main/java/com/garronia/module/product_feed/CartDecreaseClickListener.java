/*
 * Lowers a cart item's quantity by one on tap and passes the new count, keyed by product, to the
 * activity's cart update.
 */
package com.garronia.module.product_feed;

import android.view.View;

import com.garronia.model.CartItem;

class CartDecreaseClickListener implements View.OnClickListener {
    final CartItem item;
    final ProductCartAdapter adapter;

    CartDecreaseClickListener(ProductCartAdapter adapter, CartItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // No lower limit is checked here, so a quantity of 1 becomes 0 and is sent on as 0.
        this.item.quantity--;
        String key = this.item.product.uuid;
        // Below version code 6 the product's numeric id, as text, replaces the uuid as the key.
        if (this.adapter.activity.app.currencyInfo.versionCode < 6) {
            key = String.valueOf(this.item.product.id);
        }

        this.adapter.activity.updateCartItem(key, this.item.quantity);
    }
}
