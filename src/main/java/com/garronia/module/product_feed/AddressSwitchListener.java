/*
 * Dialog button handler on the GPS address screen that opens the saved address list and finishes
 * the GPS screen, so Back does not return to it.
 */
package com.garronia.module.product_feed;

import android.content.DialogInterface;
import android.content.Intent;

class AddressSwitchListener implements DialogInterface.OnClickListener {
	
	final AddressGPSLocationActivity activity;
	
	AddressSwitchListener(AddressGPSLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, ShippingAddressListActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
