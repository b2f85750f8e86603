/*
 * Stores the ready GoogleMap on AddressGPSLocationActivity.map, then calls setupMap.
 */
package com.garronia.module.product_feed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Keeps the map handed over by the map fragment and sets it up.
 */
class AddressGpsMapReadyCallback implements OnMapReadyCallback {

	final AddressGPSLocationActivity activity;

	AddressGpsMapReadyCallback(AddressGPSLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		// The field is set first, so it already holds this map while setupMap runs.
		activity.map = googleMap;
		activity.setupMap();
	}
}
