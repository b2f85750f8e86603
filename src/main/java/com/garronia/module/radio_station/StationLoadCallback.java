/*
 * Handles fetching one station by reference for the detail screen. On success it stores the
 * station, tracks the screen and starts playback. An error whose code equals app.warningCode shows
 * a warning; any other error shows a retry dialog.
 */
package com.garronia.module.radio_station;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.RadioStation;
import com.garronia.model.RadioStationCallback;
import com.garronia.model.ApiError;

class StationLoadCallback implements RadioStationCallback {
    final RadioStationDetail01Activity activity;

    StationLoadCallback(RadioStationDetail01Activity act) {
        activity = act;
    }

    @Override
    public void onResult(RadioStation station, ApiError error) {
        if (error == null) {
            activity.station = station;
            if (activity.station != null) activity.trackScreen("Radio Station Detail - " + activity.station.name);
            activity.playStation();
        } else if (error.code.equals(activity.app.warningCode)) {
            activity.showWarning(error.message);
        } else {
            activity.showRetryDialog(activity.getString(R.string.error), error.message);
        }
    }
}
