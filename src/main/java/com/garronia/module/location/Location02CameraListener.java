/*
 * Holds its activity and answers camera moves on the map with an empty handler, so camera changes
 * trigger nothing.
 */
package com.garronia.module.location;

import com.google.android.gms.maps.model.CameraPosition;

class Location02CameraListener implements com.google.android.gms.maps.GoogleMap.OnCameraChangeListener {
    final Location02Activity activity;

    Location02CameraListener(Location02Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }
}
