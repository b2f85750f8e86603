/*
 * Dialog button handler that leaves the add-address screen for the shipping address list: it
 * starts the list activity, then finishes the activity it was given, whichever button fired.
 */
package com.garronia.module.product_feed;

import android.content.DialogInterface;
import android.content.Intent;

class AddressListRedirectListener implements DialogInterface.OnClickListener {
    final AddNewAddressActivity activity;

    AddressListRedirectListener(AddNewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent listActivity = new Intent(activity, ShippingAddressListActivity.class);
        activity.startActivity(listActivity);
        activity.finish();
    }
}
