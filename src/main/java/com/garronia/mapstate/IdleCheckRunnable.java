/*
 * Runs on the UI thread and starts idle only when the camera still equals the recorded position. A
 * position cleared to null by endIdle never matches.
 */
package com.garronia.mapstate;

class IdleCheckRunnable implements Runnable {
    final IdleCheckTask task;

    IdleCheckRunnable(IdleCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.tracker.map.getCameraPosition().equals(task.tracker.lastPosition)) {
            task.tracker.startIdle();
        }
    }
}
