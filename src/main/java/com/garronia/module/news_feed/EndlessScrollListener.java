/*
 * Loads the next page of the feed once the grid's last item is on screen, by calling the
 * activity's refresh. It does nothing while a load is running, after the last page, or when
 * hasShopId is set.
 */
package com.garronia.module.news_feed;

import android.support.v4.widget.StaggeredGridView;
import android.view.ViewGroup;

class EndlessScrollListener implements StaggeredGridView.OnScrollListener {
    final NewsFeed05Activity activity;

    EndlessScrollListener(NewsFeed05Activity activity){
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(ViewGroup view, int scrollState) {

    }

    @Override
    public void onScroll(ViewGroup view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // One past the last visible index. For example, first 8 plus 4 visible gives 12, which
        // matches a total of 12 only at the bottom. A value of 0 means an empty grid, which is
        // skipped.
        int lastInScreen = firstVisibleItem + visibleItemCount;
        if((lastInScreen != 0) && !activity.endReached && (lastInScreen == totalItemCount) && !activity.loading && !activity.hasShopId){
            activity.refresh(null);
        }
    }
}
