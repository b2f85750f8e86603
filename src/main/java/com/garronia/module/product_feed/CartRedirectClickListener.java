/*
 * Dialog button handler that sends the user from the shipping address list to ProductCartActivity.
 * It finishes the address list, so going back does not return to it.
 */
package com.garronia.module.product_feed;

import android.content.DialogInterface;
import android.content.Intent;

class CartRedirectClickListener implements DialogInterface.OnClickListener {
    final ShippingAddressListActivity activity;

    CartRedirectClickListener(final ShippingAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(this.activity, ProductCartActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
