/*
 * Requests the next page for VideoFeed05Activity once the thumbnail grid is scrolled to its last
 * item and more pages remain.
 */
package com.garronia.module.video_feed;

import android.support.v4.widget.StaggeredGridView;
import android.view.ViewGroup;

class ThumbnailScrollListener implements StaggeredGridView.OnScrollListener {
    final VideoFeed05Activity activity;

    ThumbnailScrollListener(VideoFeed05Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(ViewGroup view, int scrollState) {
        // do nothing
    }

    @Override
    public void onScroll(ViewGroup view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // One past the last visible index; with first 4 and 8 visible this gives 12, which reaches
        // a total of 12.
        int lastInScreen = firstVisibleItem + visibleItemCount;
        // A value of 0 means no cells are visible yet, so an empty grid never triggers a load.
        if((lastInScreen!=0) && (activity.hasMore == true) && (lastInScreen == totalItemCount)) {
            // No request is made while a load is pending or when hasShopId is set.
            if(!activity.loading && !activity.hasShopId) {
                // reached the bottom while more data is available
                activity.refresh(null);
            }
        }
    }
}
