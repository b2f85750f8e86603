/*
 * Global layout listener that removes itself from the map view's observer on its first call, so it
 * runs at most once. The removal has to use the observer it was added to, and
 * removeOnGlobalLayoutListener needs API level 16 or later.
 */
package com.garronia.module.location;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Waits for the first layout of the map view, so the map has its size before the camera is
 * fitted to bounds, then stops listening.
 */
class LayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    final Activity activity;
    final View mapView;

    LayoutCallback(Activity activity, View mapView) {
        this.activity = activity;
        this.mapView = mapView;
    }

    @Override
    public void onGlobalLayout() {
        mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
