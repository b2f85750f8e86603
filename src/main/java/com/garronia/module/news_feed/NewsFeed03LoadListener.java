/*
 * Handles one loaded page of news for NewsFeed03Activity. On success it hides the flag layout,
 * sets endReached or advances page, appends the page to the activity's items, notifies the adapter
 * and clears loading. On error it shows a warning or a retry dialog and leaves loading untouched.
 */
package com.garronia.module.news_feed;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.News;
import com.garronia.model.NewsListCallback;

import java.util.List;

class NewsFeed03LoadListener implements NewsListCallback {
    final NewsFeed03Activity activity;

    NewsFeed03LoadListener(NewsFeed03Activity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onResult(List<News> newsList, ApiError error) {
        if(error == null) {
            activity.hideFlagLayout();
            // A page shorter than MyApplication.pageSize sets endReached. Only a full page
            // advances page.
            if (newsList.size() < MyApplication.pageSize) {
                activity.endReached = true;
            } else {
                activity.endReached = false;
                activity.page++;
            }
            activity.items.addAll(newsList);
            // NewsFeed03Adapter reads items directly, so this notify after addAll is what makes
            // the grid show the new rows.
            activity.adapter.notifyDataSetChanged();
            activity.loading = false;
        } else {
            // warningCode gets a plain warning, and every other error offers a retry.
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }
}
