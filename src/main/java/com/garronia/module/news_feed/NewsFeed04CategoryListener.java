/*
 * Handles the category lookup for NewsFeed04Activity. On success it stores the category, even when
 * it is null, and tracks the screen only when the name is non-empty. It then calls refresh(null)
 * to load news. On error it shows an alert with the error message and loads nothing.
 */
package com.garronia.module.news_feed;

import com.garronia.model.ApiError;
import com.garronia.model.NewsCategory;
import com.garronia.model.NewsCategoryCallback;

class NewsFeed04CategoryListener implements NewsCategoryCallback {
    final NewsFeed04Activity activity;

    NewsFeed04CategoryListener(NewsFeed04Activity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onResult(NewsCategory category, ApiError error) {
        if(error == null) {
            activity.category = category;
            if(activity.category != null) {
                if(activity.category.name != null && !activity.category.name.equals("")){
                    activity.trackScreen("News Category - " + activity.category.name);
                }
            }
            activity.refresh(null);
        }else{
            activity.showAlert("Not found a news category!", error.message);
        }
    }
}
