/*
 * Dialog button handler on the GPS address screen that reruns the activity's location settings
 * check, starting that flow again.
 */
package com.garronia.module.product_feed;

import android.content.DialogInterface;

class LocationRetryListener implements DialogInterface.OnClickListener {
	
	final AddressGPSLocationActivity activity;
	
	LocationRetryListener(AddressGPSLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.checkLocationSettings();
	}
}
