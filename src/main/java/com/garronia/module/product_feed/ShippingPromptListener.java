/*
 * Dialog button handler that opens ShippingAddressListActivity on the activity reached through the
 * checkout handler's adapter. It then finishes that activity, so Back from the address list does
 * not return to it.
 */
package com.garronia.module.product_feed;

import android.content.DialogInterface;
import android.content.Intent;

class ShippingPromptListener implements DialogInterface.OnClickListener {
    final CheckoutResponseHandler owner;

    ShippingPromptListener(CheckoutResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.checkoutClick.adapter.activity, ShippingAddressListActivity.class);
        owner.checkoutClick.adapter.activity.startActivity(intent);
        owner.checkoutClick.adapter.activity.finish();
    }
}
