/*
 * Forwards map camera changes to the tracker. Each change ends idle and, when no touch is in
 * progress, restarts the delayed idle check, so idle is reported only after the camera settles.
 */
package com.garronia.mapstate;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

class CameraChangeListener implements GoogleMap.OnCameraChangeListener {
    final CameraStateTracker tracker;

    CameraChangeListener(CameraStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        tracker.endIdle();
        if (!tracker.moving) {
            tracker.scheduleIdleCheck();
        }
    }
}
