/*
 * Handles the category fetch started by Location01Activity. On success it stores the category,
 * records a screen view when the category has a non-empty name, and continues with loadLocations;
 * on error it shows an alert with the error message and loads nothing.
 */
package com.garronia.module.location;

import com.garronia.model.ApiError;
import com.garronia.model.LocationCategory;
import com.garronia.model.LocationCategoryCallback;

class CategoryLoadCallback implements LocationCategoryCallback {
    private final Location01Activity activity;

    CategoryLoadCallback(Location01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LocationCategory category, ApiError error) {
        if (error == null) {
            activity.category = category;
            if (activity.category != null) {
                if (activity.category.name != null && !activity.category.name.equals("")) {
                    activity.trackScreen("Location Category - " + activity.category.name);
                }
            }
            // Runs even when the fetched category is null, in which case loadLocations sends the
            // category value "0".
            activity.loadLocations();
        } else {
            activity.showAlert("Not found a location category!", error.message);
        }
    }
}
