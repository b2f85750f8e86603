/*
 * Dialog button handler on the GPS address screen that only clears the activity's resetLocation
 * flag and starts nothing else.
 */
package com.garronia.module.product_feed;

import android.content.DialogInterface;

class LocationDismissListener implements DialogInterface.OnClickListener {
	
	final AddressGPSLocationActivity activity;
	
	LocationDismissListener(AddressGPSLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.resetLocation = false;
	}
}
