/*
 * Opens the location's image in a zoom screen when the detail image is tapped, passing the image
 * URL under the key image_url.
 */
package com.garronia.module.location.fragment;

import android.content.Intent;
import android.view.View;

import com.garronia.single_theme.ImageZoomActivity;

class ImageClickListener implements View.OnClickListener {
    final LocationDetailFragment fragment;

    ImageClickListener(LocationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Placeholder image has nothing to zoom
        if (this.fragment.location.image == null) {
            return;
        }
        Intent intent = new Intent(view.getContext(), ImageZoomActivity.class);
        intent.putExtra("image_url", this.fragment.location.image.url);
        // Started through the fragment rather than the view's context, so the launch goes through
        // the fragment's host activity.
        this.fragment.startActivity(intent);
    }
}
