/*
 * Processes each page of news that NewsFeed07Activity.refresh requests. A successful result
 * updates loadedAll and page, is appended to newsList and refreshes the grid. An error leads to a
 * warning when its code matches the app's warningCode, and to a retry dialog otherwise.
 */
package com.garronia.module.news_feed;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.News;
import com.garronia.model.NewsListCallback;

import java.util.List;

class Feed07NewsCallback implements NewsListCallback {
    final NewsFeed07Activity activity;

    Feed07NewsCallback(NewsFeed07Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<News> results, ApiError error) {
        if(error == null) {
            // The network-failure layout is hidden as soon as any page arrives.
            activity.hideFlagLayout();

            // A page shorter than MyApplication.pageSize is taken as the last. If it is 20, a
            // 12-item page sets loadedAll and page stays the same.
            if(results.size() < MyApplication.pageSize) {
                activity.loadedAll = true;
            } else {
                activity.loadedAll = false;
                // Only a full page moves page forward, so the next request asks for the next page.
                ++activity.page;
            }

            // Appending keeps earlier pages, and notifyDataSetChanged lets the adapter see the
            // longer list.
            activity.newsList.addAll(results);
            activity.adapter.notifyDataSetChanged();

            // loading is reset only here, so after an error the scroll listener requests nothing
            // more.
            activity.loading = false;
        } else {
            if(error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }
}
