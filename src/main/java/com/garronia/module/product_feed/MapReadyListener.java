package com.garronia.module.product_feed;

class MapReadyListener implements com.google.android.gms.maps.l {
	
	final AddressGPSLocationActivity activity;
	
	MapReadyListener(AddressGPSLocationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Starts a reverse geocode whenever this map callback fires.
	 */
	@Override
	public void a() {
		activity.reverseGeocode();
	}
}
