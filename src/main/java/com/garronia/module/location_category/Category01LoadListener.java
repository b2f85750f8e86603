/*
 * Handles the result of a category fetch for the grid screen. On success it shows the rows, and on
 * error it raises a warning or a retry dialog.
 */
package com.garronia.module.location_category;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.LocationCategory;
import com.garronia.model.LocationCategoryListCallback;

import java.util.List;

class Category01LoadListener implements LocationCategoryListCallback {

    final LocationCategory01Activity activity;

    Category01LoadListener(LocationCategory01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocationCategory> data, ApiError error) {
        if(error == null) {
            // Hides the network-failure layout first. The data is then appended to the activity's
            // shared list rather than replacing it, and only after that is the adapter, which
            // reads that same list, told to redraw.
            activity.hideFlagLayout();
            activity.categories.addAll(data);
            activity.adapter.notifyDataSetChanged();
        } else {
            // Only the app's warningCode shows a plain warning. Every other error code offers a
            // retry dialog.
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }
}
