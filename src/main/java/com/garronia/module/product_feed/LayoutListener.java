/*
 * A one-shot global layout listener on the map view: its first callback removes it, and it does
 * nothing more.
 */
package com.garronia.module.product_feed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Waits for the first layout of the map view, then stops listening.
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final AddressGPSLocationActivity activity;
	final View mapView;

	LayoutListener(AddressGPSLocationActivity activity, View mapView) {
		this.activity = activity;
		this.mapView = mapView;
	}

	@Override
	public void onGlobalLayout() {
		// Removing the listener inside the callback stops later layout passes from calling it
		// again.
		mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
