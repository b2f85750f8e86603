/*
 * Caches a checkout Button view alongside the ProductCartAdapter it was created for.
 */
package com.garronia.module.product_feed;

import android.widget.Button;

class ButtonHolder {
    final ProductCartAdapter adapter;
    public Button btnCheckout;

    ButtonHolder(ProductCartAdapter adapter) {
        this.adapter = adapter;
    }
}
