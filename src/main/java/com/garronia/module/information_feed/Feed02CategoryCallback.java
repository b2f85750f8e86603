/*
 * Handles the category lookup made by InformationFeed02Activity. On success it stores the
 * category, tracks the screen when the name is non-empty, and starts the first page load; on error
 * it shows an alert and loads nothing.
 */
package com.garronia.module.information_feed;

import com.garronia.model.ApiError;
import com.garronia.model.InformationCategory;
import com.garronia.model.InformationCategoryCallback;

class Feed02CategoryCallback implements InformationCategoryCallback {
    final InformationFeed02Activity activity;

    Feed02CategoryCallback(InformationFeed02Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final InformationCategory _category, final ApiError error) {
        if (error == null) {
            activity.category = _category;
            if (activity.category != null && activity.category.name != null && !activity.category.name.equals("")) {
                activity.trackScreen("Information Category - " + activity.category.name);
            }
            activity.loadNextPage();
        } else {
            activity.showAlert("Not found an information category!", error.message);
        }
    }
}
