/*
 * Handles the result of the location settings check for the GPS address screen. Satisfied settings
 * restart location updates, and settings the user can fix open the system resolution dialog. Any
 * other status starts no updates.
 */
package com.garronia.module.product_feed;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

class LocationSettingsCallback implements ResultCallback<LocationSettingsResult> {
	
	final AddressGPSLocationActivity activity;
	
	LocationSettingsCallback(AddressGPSLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(LocationSettingsResult result) {
		final Status status = result.getStatus();
		switch (status.getStatusCode()) {
		   // Settings already satisfied: location updates stop and are requested again.
		   case LocationSettingsStatusCodes.SUCCESS:
			   activity.stopLocationUpdates();
			   activity.startLocationUpdates();
		       break;
		   case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
		       //Prompt the user to change location settings
		       try {
		    	   // The outcome returns to the activity's onActivityResult with request code
		    	   // 3910, so that handler must check for the same number.
		    	   status.startResolutionForResult(activity, 3910);
		       } catch (IntentSender.SendIntentException e) {
		    	   
		       }
		       break;
		   case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
		       break;
		}
	}	
}
