/*
 * Starts the next page load for Playlist02Activity when the grid is scrolled to its last item.
 */
package com.garronia.module.playlist;

import android.support.v4.widget.StaggeredGridView;
import android.view.ViewGroup;

class Playlist02ScrollListener implements StaggeredGridView.OnScrollListener {
    final Playlist02Activity activity;
    Playlist02ScrollListener(Playlist02Activity activity) { this.activity = activity; }

    @Override
    public void onScrollStateChanged(ViewGroup view, int scrollState) {}

    @Override
    public void onScroll(ViewGroup view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        int lastVisibleItem = firstVisibleItem + visibleItemCount;
        // For example, first 17, 3 visible and 20 total gives 20 == 20, while a sum of zero means
        // there are no items yet. loadingMore blocks a second request while one is pending, and
        // hasShopId must be false.
        if (lastVisibleItem != 0 && activity.hasMorePages && (lastVisibleItem == totalItemCount) && !activity.loadingMore && !activity.hasShopId) {
            // With an empty account, refresh would do nothing, so the call is skipped.
            if (activity.account != null && !activity.account.equals("")) {
                activity.refresh(null);
            }
        }
    }
}
