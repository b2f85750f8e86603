/*
 * Dialog button handler that saves a new address. On click it reads the name, email, telephone and
 * address inputs, plus the coordinates and tag held by AddNewAddressActivity, and sends them
 * through User.addUserAddress.
 */
package com.garronia.module.product_feed;

import android.content.DialogInterface;

import com.garronia.model.User;

class AddAddressSaveListener implements DialogInterface.OnClickListener {
    final AddNewAddressActivity activity;

    AddAddressSaveListener(AddNewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The result listener is given this handler, which gives it a path back to the activity.
        // The inputs are read at click time, so the text present when the button is pressed is
        // what gets sent.
        AddressCreateListener addressCreateListener = new AddressCreateListener(this);
        User.addUserAddress(activity,
                activity.nameInput.getText().toString(),
                activity.emailInput.getText().toString(),
                activity.telephoneInput.getText().toString(),
                activity.addressInput.getText().toString(),
                activity.latitude,
                activity.longitude,
                activity.tag,
                addressCreateListener);
    }
}
