/*
 * Completes the category lookup that NewsFeed07Activity starts for an unnamed category. On success
 * the fetched category replaces the activity's, the screen is tracked if the name is set, and the
 * first page of news is requested. On error an alert is shown and no news loads.
 */
package com.garronia.module.news_feed;

import com.garronia.model.ApiError;
import com.garronia.model.NewsCategory;
import com.garronia.model.NewsCategoryCallback;

class Feed07CategoryCallback implements NewsCategoryCallback {
    final NewsFeed07Activity activity;

    Feed07CategoryCallback(NewsFeed07Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(NewsCategory category, ApiError error) {
        if(error == null) {
            activity.category = category;

            // The callback may receive a null or unnamed category without an error, so tracking is
            // skipped in that case, but refresh still runs.
            if(activity.category != null && activity.category.name != null && ! activity.category.name.equals("")) {
                activity.trackScreen("News Category - " + activity.category.name);
            }

            activity.refresh(null);
        } else {
            activity.showAlert("Not found a news category!", error.message);
        }

    }
}
