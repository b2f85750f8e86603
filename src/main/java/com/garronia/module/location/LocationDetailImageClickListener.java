/*
 * Opens ImageZoomActivity for the detail screen's location image, passing its URL as image_url.
 * The URL is read at click time, so it comes from whatever location the activity holds at that
 * moment.
 */
package com.garronia.module.location;

import android.content.Intent;
import android.view.View;

import com.garronia.single_theme.ImageZoomActivity;

class LocationDetailImageClickListener implements View.OnClickListener {
    final LocationDetailActivity activity;

    LocationDetailImageClickListener(LocationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), ImageZoomActivity.class);
        intent.putExtra("image_url", this.activity.location.image.url);
        this.activity.startActivity(intent);
    }
}
