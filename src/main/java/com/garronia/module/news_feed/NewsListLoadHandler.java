/*
 * Handles one fetched page of news for NewsFeed05Activity. On success it appends the items, sets
 * endReached or advances page, refreshes the adapter and clears loading. On error it shows a
 * warning or a retry dialog.
 */
package com.garronia.module.news_feed;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.News;
import com.garronia.model.NewsListCallback;

import java.util.List;

class NewsListLoadHandler implements NewsListCallback {
    final NewsFeed05Activity activity;

    NewsListLoadHandler(NewsFeed05Activity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(List<News> items, ApiError error) {
        if (error == null) {
            activity.hideFlagLayout();
            // A page with fewer items than pageSize is treated as the last one. A full page
            // advances page for the next request.
            if (items.size() < MyApplication.pageSize) {
                activity.endReached = true;
            } else {
                activity.endReached = false;
                activity.page++;
            }

            activity.items.addAll(items);
            activity.adapter.notifyDataSetChanged();
            // loading is cleared only here, on success; both error branches leave it unchanged.
            activity.loading = false;
        } else {
            // Only the app's warning code gets a plain warning; any other code offers a retry.
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }
}
