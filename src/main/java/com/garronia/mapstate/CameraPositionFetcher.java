/*
 * Records the map's current camera position on the tracker as the baseline that the delayed idle
 * check compares against.
 */
package com.garronia.mapstate;

class CameraPositionFetcher implements Runnable {
    final CameraStateTracker tracker;

    CameraPositionFetcher(CameraStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.lastPosition = tracker.map.getCameraPosition();
    }
}
