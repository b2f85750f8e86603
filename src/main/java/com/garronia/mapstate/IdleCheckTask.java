/*
 * Fires on the timer thread and posts the idle comparison to the UI thread, where the map may be
 * queried.
 */
package com.garronia.mapstate;

import java.util.TimerTask;

class IdleCheckTask extends TimerTask {
    final CameraStateTracker tracker;

    IdleCheckTask(CameraStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.activity.runOnUiThread(new IdleCheckRunnable(this));
    }
}
