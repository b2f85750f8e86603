package com.garronia.module.news_feed;

import android.support.v4.widget.StaggeredGridView;
import android.view.ViewGroup;

class Feed06ScrollListener implements StaggeredGridView.OnScrollListener {
    final NewsFeed06Activity activity;

    Feed06ScrollListener(NewsFeed06Activity activity) {
        this.activity = activity;
    }

    // Scroll state changes are ignored.
    @Override
    public void onScrollStateChanged(ViewGroup view, int scrollState) {

    }

    // Loads the next page once the last item is on screen.
    @Override
    public void onScroll(ViewGroup view, int firstVisible, int visibleCount, int overallCount) {
        // Example: with first 6, visible 4 and overall 10, lastInScreen is 10 and the next page
        // loads. A value of 0 means an empty grid.
        int lastInScreen = firstVisible + visibleCount;
        if((lastInScreen != 0 && !activity.loadedAll && lastInScreen == overallCount) && !(activity.loading) && ! activity.hasShopId) {
            activity.refresh(null);
        }
    }
}
