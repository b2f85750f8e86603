/*
 * Derives moving and idle states for a map from finger touches and camera changes. Touch down
 * marks the map as moving and ends idle. Touch up, or a camera change, records the camera position
 * and starts a 500 ms timer; if the position is unchanged when the timer fires, idle starts.
 * Subclasses receive each transition exactly once through the four abstract hooks.
 */
package com.garronia.mapstate;

import android.app.Activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.Timer;

/**
 * Extract camera state from regular map view. Determine state from both touch
 * and latest camera position.
 */
public abstract class CameraStateTracker {
    GoogleMap map;

    CameraPosition lastPosition;
    /**
     * True between touch down and touch up; while it is set, camera changes do not schedule idle
     * checks.
     */
    boolean moving = false;
    private boolean idle = false;
    private Timer idleTimer;
    Activity activity;

    /**
     * The fragment's view must already exist, because setTouchListener reaches the touch container
     * that is created in onCreateView.
     */
    public CameraStateTracker(GoogleMap googleMap, TouchableMapFragment touchableMapFragment, Activity context) {
        this.map = googleMap;
        this.activity = context;
        googleMap.setOnCameraChangeListener(new CameraChangeListener(this));
        touchableMapFragment.setTouchListener(new TouchTrackingListener(this));
    }

    private void fetchCameraPosition() {
        activity.runOnUiThread(new CameraPositionFetcher(this));
    }

    final void scheduleIdleCheck() {
        fetchCameraPosition();

        if (idleTimer != null) {
            idleTimer.cancel();
            idleTimer.purge();
        }

        // A cancelled Timer cannot schedule again, so each check gets a fresh one, and only the
        // latest check is ever pending.
        idleTimer = new Timer();
        idleTimer.schedule(new IdleCheckTask(this), 500);
    }

    final synchronized void stopMoving() {
        if (moving) {
            moving = false;
            onMoveStop();
        }
    }

    final void startMoving() {
        if (!moving) {
            if (idleTimer != null) {
                idleTimer.cancel();
                idleTimer.purge();
            }
            moving = true;
            onMoveStart();
        }
    }

    /**
     * Force mark current map state as end idle.
     */
    public void endIdle() {
        if (idle) {
            if (idleTimer != null) {
                idleTimer.cancel();
                idleTimer.purge();
            }
            idle = false;
            lastPosition = null;
            onIdleEnd();
        }
    }

    /**
     * Force mark current map state as idle.
     */
    public void startIdle() {
        if (!idle) {
            idle = true;
            onIdleStart();
        }
    }

    public abstract void onMoveStart();

    public abstract void onMoveStop();

    public abstract void onIdleEnd();

    public abstract void onIdleStart();
}
