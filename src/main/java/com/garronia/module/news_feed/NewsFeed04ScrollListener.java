/*
 * Loads the next page for NewsFeed04Activity once the grid is scrolled so that its last item is
 * visible.
 */
package com.garronia.module.news_feed;

import android.support.v4.widget.StaggeredGridView;
import android.view.ViewGroup;

class NewsFeed04ScrollListener implements StaggeredGridView.OnScrollListener {
    final NewsFeed04Activity activity;

    NewsFeed04ScrollListener(NewsFeed04Activity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onScrollStateChanged(ViewGroup parent, int scrollState) {
    }

    @Override
    public void onScroll(ViewGroup parent, int firstVisible, int visibleCount, int totalCount) {
        // Load the next page once the last item is visible
        int lastItem = firstVisible + visibleCount;
        // When lastItem is 0, nothing is laid out yet. An empty grid reports 0 + 0 against a total
        // of 0, which would otherwise count as the end.
        if (lastItem != 0) {
            if (!activity.endReached && lastItem == totalCount) {
                if (!activity.loading) {
                    // With hasShopId set, scrolling never loads further pages. The loading flag
                    // keeps a second request from starting while one is running.
                    if (!activity.hasShopId) {
                        activity.refresh(null);
                    }
                }
            }
        }
    }
}
