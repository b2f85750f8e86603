/*
 * Selects a shipping method when its radio image is tapped: it records the method id on the static
 * cart, redraws the list, then passes the method's key to the activity's setShippingCountry.
 */
package com.garronia.module.product_feed;

import android.view.View;

import com.garronia.application.MyApplication;
import com.garronia.model.ShippingMethod;

class ShippingMethodClickListener implements View.OnClickListener {
    final ProductCartAdapter adapter;
    final ShippingMethod shippingMethod;

    ShippingMethodClickListener(ProductCartAdapter adapter, ShippingMethod method) {
        this.adapter = adapter;
        this.shippingMethod = method;
    }

    @Override
    public void onClick(View v) {
        // The id is written before rebuildList so the redrawn rows mark this method as selected.
        MyApplication.cart.shippingMethod = this.shippingMethod.id;
        this.adapter.activity.rebuildList();
        String key = this.shippingMethod.key;
        // Below version code 6 the id, as text, replaces the method key.
        if (this.adapter.activity.app.currencyInfo.versionCode < 6) {
            key = String.valueOf(this.shippingMethod.id);
        }
        this.adapter.activity.setShippingCountry(key);
    }
}
