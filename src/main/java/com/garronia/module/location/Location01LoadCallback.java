package com.garronia.module.location;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

import java.util.List;

class Location01LoadCallback implements com.garronia.model.LocationListCallback {
    final Location01Activity activity;

    Location01LoadCallback(Location01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<com.garronia.model.Location> locations, com.garronia.model.ApiError apiError) {
        // Only success hides the progress and shows the markers. apiError.code must be non-null.
        // The warningCode error only warns; other errors offer a retry.
        if (apiError == null) {
            this.activity.hideFooter();
            this.activity.locations = locations;
            this.activity.showMarkers();
        } else if (apiError.code.equals(this.activity.app.warningCode)) {
            this.activity.showWarning(apiError.message);
        } else {
            this.activity.showRetryDialog(this.activity.getString(R.string.error), apiError.message);
        }
    }
}
