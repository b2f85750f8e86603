// Stand-in for Google Play services LocationSettingsStates: the location settings read back from a resolution result.
package com.google.android.gms.location;

import android.content.Intent;

public final class LocationSettingsStates {
    public static LocationSettingsStates fromIntent(Intent intent) {
        // Ignores the intent, unlike the real one, which reads the states from it.
        return new LocationSettingsStates();
    }
}
