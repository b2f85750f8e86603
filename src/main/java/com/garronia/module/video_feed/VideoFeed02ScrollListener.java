/*
 * Starts the next page fetch for VideoFeed02Activity when the grid is scrolled to its last item.
 */
package com.garronia.module.video_feed;

import android.support.v4.widget.StaggeredGridView;
import android.view.ViewGroup;

class VideoFeed02ScrollListener implements StaggeredGridView.OnScrollListener {
    final VideoFeed02Activity activity;

    VideoFeed02ScrollListener(VideoFeed02Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(ViewGroup viewGroup, int i) {

    }

    @Override
    public void onScroll(ViewGroup absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page once the last item becomes visible
        int last = firstVisibleItem + visibleItemCount;
        // last != 0 stops an empty grid (0 == 0) from firing; first 12 plus visible 8 gives 20,
        // which equals total 20, so refresh runs if more pages exist and none is loading.
        if (last != 0 && activity.hasMore && last == totalItemCount && !activity.loading && !activity.hasShopId) {
            activity.refresh(null);
        }
    }
}
