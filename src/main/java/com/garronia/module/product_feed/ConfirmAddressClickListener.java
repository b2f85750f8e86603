/*
 * Yes-button handler for the address confirmation dialog. It starts ConfirmOrderActivity with the
 * chosen address in the "shipping_address" extra, then finishes the address list activity, which
 * it reaches through the AddressChildClickListener that created it.
 */
package com.garronia.module.product_feed;

import android.content.DialogInterface;
import android.content.Intent;

import com.garronia.model.UserAddress;

class ConfirmAddressClickListener implements DialogInterface.OnClickListener {
    final AddressChildClickListener listener;
    final UserAddress address;

    ConfirmAddressClickListener(final AddressChildClickListener listener, final UserAddress address) {
        this.listener = listener;
        this.address = address;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(this.listener.activity, ConfirmOrderActivity.class);

        intent.putExtra("shipping_address", this.address);

        this.listener.activity.startActivity(intent);
        this.listener.activity.finish();
    }
}
