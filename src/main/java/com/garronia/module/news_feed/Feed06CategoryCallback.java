/*
 * Handles the category lookup that NewsFeed06Activity starts when its category has no name. On
 * success it stores the result, tracks the screen if the name is set, and starts the first news
 * load. On error it shows an alert and loads nothing.
 */
package com.garronia.module.news_feed;

import com.garronia.model.ApiError;
import com.garronia.model.NewsCategory;
import com.garronia.model.NewsCategoryCallback;

class Feed06CategoryCallback implements NewsCategoryCallback {
    final NewsFeed06Activity activity;

    Feed06CategoryCallback(NewsFeed06Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(NewsCategory category, ApiError error) {
        if(error == null) {
            activity.category = category;

            // The result may be null or unnamed even without an error, so tracking is guarded, but
            // refresh still runs in both cases.
            if(activity.category != null && activity.category.name != null && ! activity.category.name.equals("")) {
                activity.trackScreen("News Category - " + activity.category.name);
            }

            activity.refresh(null);
        } else {
            activity.showAlert("Not found a news category!", error.message);
        }
    }
}
