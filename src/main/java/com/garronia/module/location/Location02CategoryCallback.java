/*
 * Handles the category lookup result. On success it stores the category, tracks a screen name when
 * one is present and loads locations. On error it shows an alert with the error message.
 */
package com.garronia.module.location;

class Location02CategoryCallback implements com.garronia.model.LocationCategoryCallback {
    final Location02Activity activity;

    Location02CategoryCallback(Location02Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(com.garronia.model.LocationCategory locationCategory, com.garronia.model.ApiError apiError) {
        if (apiError == null) {
            this.activity.category = locationCategory;
            // A null category is still stored and locations still load; only the tracking is
            // skipped.
            if (!(this.activity.category == null || this.activity.category.name == null || this.activity.category.name.equals(""))) {
                this.activity.trackScreen("Location Category - " + this.activity.category.name);
            }
            this.activity.loadLocations();
            return;
        }
        this.activity.showAlert("Not found a location category!", apiError.message);
    }
}
