/*
 * Reverse geocodes the map position when the map finishes loading, filling in the address before
 * the user moves the camera.
 */
package com.garronia.module.product_feed;

class MapReadyListener implements com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback {
	
	final AddressGPSLocationActivity activity;
	
	MapReadyListener(AddressGPSLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapLoaded() {
		activity.reverseGeocode();
	}
}
