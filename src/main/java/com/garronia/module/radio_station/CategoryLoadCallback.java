/*
 * Handles the result of looking up a category by uuid for the station grid. On success it stores
 * the category, tracks the screen when the category has a name, and starts loading stations. On
 * error it shows an alert with the error message.
 */
package com.garronia.module.radio_station;

import com.garronia.model.RadioCategory;
import com.garronia.model.RadioCategoryCallback;
import com.garronia.model.ApiError;

class CategoryLoadCallback implements RadioCategoryCallback {
    final RadioStation01Activity activity;

    CategoryLoadCallback(RadioStation01Activity act) {
        activity = act;
    }

    @Override
    public void onResult(RadioCategory category, ApiError error) {
        if (error == null) {
            activity.category = category;
            if (activity.category != null && activity.category.name != null && !activity.category.name.equals(""))
                activity.trackScreen("Radio Station Category - " + activity.category.name);
            activity.loadStations();
        } else {
            activity.showAlert("Not found an information!", error.message);
        }
    }
}
