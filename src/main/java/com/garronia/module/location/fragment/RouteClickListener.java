/*
 * On click, logs a ui_action event carrying the location's name, then sends an ACTION_VIEW for a
 * maps directions URL with the destination given as latitude,longitude. For example, 1.5 and 2.25
 * give daddr=1.5,2.25.
 */
package com.garronia.module.location.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The route button: opens directions to the fragment's location in whichever app handles the
 * maps URL.
 */
class RouteClickListener implements View.OnClickListener {
    final LocationDetailFragment fragment;

    RouteClickListener(LocationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.trackEvent("ui_action", "Route to destination", this.fragment.location.name);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?f=d&daddr=" + this.fragment.location.latitude + "," + this.fragment.location.longitude));
        this.fragment.startActivity(intent);
    }
}
