/*
 * Maps finger events to tracker states. Down starts moving and ends idle; up stops moving and
 * schedules the delayed idle check.
 */
package com.garronia.mapstate;

class TouchTrackingListener implements TouchEventListener {
    final CameraStateTracker tracker;

    TouchTrackingListener(CameraStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onTouchDown() {
        tracker.startMoving();
        tracker.endIdle();
    }

    @Override
    public void onTouchUp() {
        tracker.stopMoving();
        tracker.scheduleIdleCheck();
    }
}
