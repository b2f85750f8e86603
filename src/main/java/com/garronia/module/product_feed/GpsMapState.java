/*
 * Hooks the GPS address screen into the map camera tracker. Of the four camera callbacks only
 * onMoveStop acts: it reverse geocodes the new position once the camera stops, so no lookup runs
 * while the map is still moving.
 */
package com.garronia.module.product_feed;

import android.app.Activity;

import com.garronia.mapstate.CameraStateTracker;
import com.garronia.mapstate.TouchableMapFragment;

class GpsMapState extends CameraStateTracker {

	final AddressGPSLocationActivity activity2;
	
    GpsMapState(AddressGPSLocationActivity activity, com.google.android.gms.maps.GoogleMap gmap, TouchableMapFragment mapFragment, Activity activity1) {
        super(gmap, mapFragment, activity1);
        
        activity2 = activity;
    }

    @Override
    public void onMoveStart() {
    	
    }
    
    @Override
    public void onMoveStop() {
        activity2.reverseGeocode();
    }

    @Override
    public void onIdleEnd() {
    	
    }

    @Override
    public void onIdleStart() {
    	
    }
}
