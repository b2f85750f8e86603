/*
 * Stores the map given by the Maps API on the activity. It then sets the map up when one is
 * present, or calls refreshData when the given map is null.
 */
package com.garronia.module.location;

class Location02MapReadyCallback implements com.google.android.gms.maps.OnMapReadyCallback {
    final Location02Activity activity;

    Location02MapReadyCallback(Location02Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap map) {
        this.activity.map = map;
        if (this.activity.map != null) {
            this.activity.setupMap();
        } else {
            this.activity.refreshData();
        }
    }
}
