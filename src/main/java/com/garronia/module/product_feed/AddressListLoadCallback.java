/*
 * Receives the first load of the user's shipping addresses. It stores them and an initial
 * selection on ShippingAddressListActivity, then creates the ShippingAddressAdapter and attaches
 * it to addressList. On success the first group is selected when at least one address arrived;
 * otherwise the selection is cleared to group -1.
 */
package com.garronia.module.product_feed;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.UserAddress;
import com.garronia.model.UserAddressListCallback;

import java.util.List;

class AddressListLoadCallback implements UserAddressListCallback {

    final ShippingAddressListActivity activity;

    AddressListLoadCallback(final ShippingAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<UserAddress> user_addresses, ApiError error) {
        if (error == null) {
            // A null list is stored as is; the check below treats it the same as an empty one.
            this.activity.addresses = user_addresses;
            if (this.activity.addresses != null && this.activity.addresses.size() > 0) {
                // Group 0 with child 1 selects the first group. The -1 set in the other branches
                // never equals a group position, so AddressChildClickListener then ignores every
                // tap.
                this.activity.selectedGroup = 0;
                this.activity.selectedChild = 1;
            } else {
                this.activity.selectedGroup = -1;
                this.activity.selectedChild = 0;
            }
        } else {
            // warningCode and sessionExpiredCode return early and leave no adapter set; any other
            // error shows an alert, resets the selection and still builds the adapter.
            if (error.code.equals(this.activity.app.warningCode)) {
                this.activity.showWarning(error.message);
                return;
            } else if (error.code.equals(this.activity.app.sessionExpiredCode)) {
                this.activity.showConfirmDialog(error.message);
                return;
            } else {
                this.activity.showAlert(this.activity.getString(R.string.error), error.message);
                this.activity.selectedGroup = -1;
                this.activity.selectedChild = 0;
            }
        }

        // Reached on success and on the generic-error path, so the list gets an adapter even after
        // a failed load.
        this.activity.adapter = new ShippingAddressAdapter(this.activity, this.activity);
        this.activity.addressList.setAdapter(this.activity.adapter);
    }
}
