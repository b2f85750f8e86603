/*
 * Runs after the user confirms deleting an address and asks the address list activity to delete it
 * by key.
 */
package com.garronia.module.product_feed;

import android.content.DialogInterface;

class AddressDeleteConfirmListener implements DialogInterface.OnClickListener {
	
	final AddressDeleteClickListener parent;
	
	AddressDeleteConfirmListener(AddressDeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Servers with versionCode below 6 get the numeric legacyId and newer ones the id string,
		// the same rule used when adding to cart.
		String slug = parent.address.id;
		
		if (parent.adapter.activity.app.currencyInfo.versionCode < 6) {
			slug = String.valueOf(parent.address.legacyId);
		}
		
		parent.adapter.activity.deleteAddress(slug);
	}
}
