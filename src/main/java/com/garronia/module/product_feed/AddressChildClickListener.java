/*
 * Handles taps on rows of the shipping address list. A tap on a row in the selected group whose
 * position indexes into the activity's address list opens a yes/no dialog. Yes hands the chosen
 * address to ConfirmAddressClickListener, which starts order confirmation.
 */
package com.garronia.module.product_feed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.UserAddress;

class AddressChildClickListener implements ExpandableListView.OnChildClickListener {
    final ShippingAddressListActivity activity;

    AddressChildClickListener(final ShippingAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view,
                                int group_pos, int child_pos, long id) {
        // Both checks must pass. Only the group stored in selectedGroup reacts, and child_pos must
        // be below addresses.size(). For example, with 3 addresses a tap on child 3 opens no
        // dialog.
        if (group_pos == this.activity.selectedGroup && this.activity.addresses.size() > child_pos) {
            // No select for add button
            final UserAddress address = this.activity.addresses.get(child_pos);

            if (address != null) {
                new AlertDialog.Builder(this.activity)
                        .setTitle(R.string.order_choose_address)
                        .setMessage(this.activity.getString(R.string.order_choose_address_ask))
                        .setPositiveButton(R.string.yes, new ConfirmAddressClickListener(this, address))
                        .setNegativeButton(R.string.no, null)
                        .show();
            }
        }

        // Returning false leaves the click unconsumed, so the list view still handles it.
        return false;
    }
}
