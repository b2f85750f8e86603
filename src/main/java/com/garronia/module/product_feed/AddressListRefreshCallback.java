/*
 * Handles a reload of the shipping address list. It stores the new addresses and selection the
 * same way as the first load, but refreshes the existing adapter instead of creating one. For
 * warningCode and sessionExpiredCode it shows their dialog and returns without touching state; any
 * other code offers a retry dialog and clears the selection.
 */
package com.garronia.module.product_feed;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.UserAddress;
import com.garronia.model.UserAddressListCallback;

import java.util.List;

class AddressListRefreshCallback implements UserAddressListCallback {

    final ShippingAddressListActivity activity;

    AddressListRefreshCallback(final ShippingAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<UserAddress> user_addresses, ApiError error) {
        if (error == null) {
            this.activity.addresses = user_addresses;
            if (this.activity.addresses != null && this.activity.addresses.size() > 0) {
                this.activity.selectedGroup = 0;
                this.activity.selectedChild = 1;
            } else {
                this.activity.selectedGroup = -1;
                this.activity.selectedChild = 0;
            }
        } else {
            if (error.code.equals(this.activity.app.warningCode)) {
                this.activity.showWarning(error.message);
                return;
            } else if (error.code.equals(this.activity.app.sessionExpiredCode)) {
                this.activity.showConfirmDialog(error.message);
                return;
            } else {
                this.activity.showRetryDialog(this.activity.getString(R.string.error), error.message);
                this.activity.selectedGroup = -1;
                this.activity.selectedChild = 0;
            }
        }

        // The adapter is null when no load has set one yet, for example after the first load
        // returned early on a warning or an expired session. In that case there is nothing to
        // notify.
        if (this.activity.adapter != null) {
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
