/*
 * Handles the address list that comes back after a new address is saved, acting on the screen held
 * in owner.activity. On success it reports RESULT_OK, closes that screen and opens
 * ShippingAddressListActivity. On an error it chooses a warning, a confirm dialog or an alert by
 * comparing error.code with the app's warningCode and then sessionExpiredCode.
 */
package com.garronia.module.product_feed;

import android.app.Activity;
import android.content.Intent;

import com.garronia.model.ApiError;
import com.garronia.model.UserAddress;
import com.garronia.model.UserAddressListCallback;

import java.util.List;

class AddressCreateListener implements UserAddressListCallback
{
    final AddAddressSaveListener owner;

    AddressCreateListener(AddAddressSaveListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(List<UserAddress> addresses, ApiError error)
    {
        if (error == null){
            // setResult has to come before finish so that the calling screen receives RESULT_OK
            // when this one closes.
            owner.activity.setResult(Activity.RESULT_OK);
            owner.activity.finish();
            Intent intent = new Intent(owner.activity, ShippingAddressListActivity.class);
            owner.activity.startActivity(intent);
        } else {
            // error.code must be non-null, because equals is called on it.
            if (error.code.equals(owner.activity.app.warningCode)){
                owner.activity.showWarning(error.message);
            } else if (error.code.equals(owner.activity.app.sessionExpiredCode)){
                owner.activity.showConfirmDialog(error.message);
            } else {
                owner.activity.showAlert("Cannot create the new address!", error.message);
            }
        }
    }
}
