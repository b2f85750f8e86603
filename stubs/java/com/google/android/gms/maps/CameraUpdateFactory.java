// Stand-in for Google Maps CameraUpdateFactory: builds camera moves to a point or to a bounding box.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(new CameraPosition(latLng, zoom));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Padding and map size are ignored here, unlike the real factory, which fits the box to
        // the view.
        double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, bounds.northeast.longitude - bounds.southwest.longitude);
        float zoom = span > 0 ? (float) Math.min(21, Math.floor(Math.log(360 / span) / Math.log(2))) : 21;
        return new CameraUpdate(new CameraPosition(bounds.getCenter(), zoom));
    }
}
