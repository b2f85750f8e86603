/*
 * Receives the category fetch result for NewsFeed05Activity. On success it stores the category,
 * reports a screen view named after it when the name is non-empty, and then starts the item load
 * through refresh. On error it shows an alert with the error message.
 */
package com.garronia.module.news_feed;

import com.garronia.model.ApiError;
import com.garronia.model.NewsCategory;
import com.garronia.model.NewsCategoryCallback;

class NewsCategoryLoadHandler implements NewsCategoryCallback {
    final NewsFeed05Activity activity;

    NewsCategoryLoadHandler(NewsFeed05Activity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(NewsCategory category, ApiError error) {
        if (error == null) {
            activity.category = category;

            if (activity.category != null){
                if (activity.category.name != null){
                    if (!activity.category.name.equals("")){
                        activity.trackScreen("News Category - " + activity.category.name);
                    }
                }
            }

            // Called even when the returned category is null, so the item list still loads.
            activity.refresh(null);
        } else {
            activity.showAlert("Not found a news category!", error.message);
        }
    }
}
