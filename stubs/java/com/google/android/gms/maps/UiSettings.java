// Stand-in for Google Maps UiSettings: the map UI switch the app turns off (nothing is drawn here).
package com.google.android.gms.maps;

public final class UiSettings {
    /**
     * Does nothing here, while the real setting hides the map toolbar.
     */
    public void setMapToolbarEnabled(boolean enabled) {
    }
}
