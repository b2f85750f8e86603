// Stand-in for Google Maps Marker: a marker on the map (identity equality, so it can key a map).
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    /**
     * Fixed at creation here; the real Marker also has setters such as setPosition.
     */
    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }
}
