/*
 * Shows a Yes/No confirmation when an address row's delete icon is tapped. Deletion happens only
 * in AddressDeleteConfirmListener on Yes; No has no listener and just dismisses the dialog.
 */
package com.garronia.module.product_feed;

import android.app.AlertDialog;
import android.view.View;

import com.garronia.model.UserAddress;

class AddressDeleteClickListener implements View.OnClickListener {
	
	final ShippingAddressAdapter adapter;
	final UserAddress address;
	
	AddressDeleteClickListener(ShippingAddressAdapter adapter, UserAddress address) {
		this.adapter = adapter;
		this.address = address;
	}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(adapter.activity)
        .setTitle("Delete Confirmation!")
        .setMessage("Do you want to delete this address?")
        .setPositiveButton("Yes", new AddressDeleteConfirmListener(this))
        .setNegativeButton("No", null)
        .show();
	}
}
