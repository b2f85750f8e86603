package com.garronia.module.radio_station;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.RadioStation;
import com.garronia.model.RadioStationListCallback;
import com.garronia.model.ApiError;

import java.util.List;

/**
 * Applies one page result to the grid activity.
 */
class StationsLoadCallback implements RadioStationListCallback {
    final RadioStation01Activity activity;

    StationsLoadCallback(RadioStation01Activity act) {
        activity = act;
    }
    
    @Override
    public void onResult(List<RadioStation> stations, ApiError error) {
        if (error == null) {
            activity.hideFlagLayout();
            // A short page means there is nothing more to load.
            if (stations.size() < MyApplication.pageSize)
                activity.endReached = true;
            else {
                activity.endReached = false;
                // A full page has MyApplication.pageSize items. If the total is a multiple of
                // it, one final empty request ends the list.
                activity.page++;
            }
            activity.stations.addAll(stations);
            activity.adapter.notifyDataSetChanged();

            // Errors leave loading set, so onScroll does not retry by itself.
            activity.loading = false;
        } else if (error.code.equals(activity.app.warningCode)) {
            activity.showWarning(error.message);
        } else {
            activity.showRetryDialog(activity.getString(R.string.error), error.message);
        }
    }
}
