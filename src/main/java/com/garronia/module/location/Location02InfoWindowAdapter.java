/*
 * Fills the popup for a tapped map marker from an inflated map_info_window layout, using the
 * activity's markers map. A marker with no entry there shows only a current-location title. Any
 * other marker shows its own title and snippet.
 */
package com.garronia.module.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class Location02InfoWindowAdapter implements com.google.android.gms.maps.GoogleMap.InfoWindowAdapter {
    final Location02Activity activity;
    /**
     * This is a second, separate inflation, so getInfoWindow and getInfoContents each fill and
     * return their own view object.
     */
    private final View primaryWindow;
    private final View secondaryWindow;

    Location02InfoWindowAdapter(Location02Activity activity) {
        this.activity = activity;
        this.primaryWindow = activity.getLayoutInflater().inflate(R.layout.map_info_window, null);
        this.secondaryWindow = activity.getLayoutInflater().inflate(R.layout.map_info_window, null);
    }

    @Override
    public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
        updateInfoWindow(marker, this.primaryWindow);
        return this.primaryWindow;
    }

    @Override
    public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
        updateInfoWindow(marker, this.secondaryWindow);
        return this.secondaryWindow;
    }

    private void updateInfoWindow(com.google.android.gms.maps.model.Marker marker, View view) {
        Object location = this.activity.markers.get(marker);
        TextView textView;
        // A marker without a location is the current position
        if (location == null) {
            textView = (TextView) view.findViewById(R.id.title);
            TextView textView2 = (TextView) view.findViewById(R.id.snippet);
            ((ImageView) view.findViewById(R.id.imgCover)).setVisibility(8);
            // 8 is View.GONE, so the snippet and cover image take no space and only the title
            // remains.
            textView2.setVisibility(8);
            textView.setText(R.string.current_location);
            return;
        }
        String title = marker.getTitle();
        ImageView imageView = (ImageView) view.findViewById(R.id.imgCover);
        TextView textView3 = (TextView) view.findViewById(R.id.title);
        textView = (TextView) view.findViewById(R.id.snippet);
        // 0 is View.VISIBLE. This brings back a snippet that an earlier current-location render
        // hid, because the same view is reused for every marker.
        textView.setVisibility(0);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The cover image also stays hidden for location markers; only its scale type is set.
        imageView.setVisibility(8);
        textView3.setText(title);
        textView.setText(marker.getSnippet());
    }
}
