/*
 * Starts the next page load for Playlist03Activity when the grid is scrolled to its last item.
 */
package com.garronia.module.playlist;

import android.support.v4.widget.StaggeredGridView;
import android.view.ViewGroup;

class Playlist03ScrollListener implements StaggeredGridView.OnScrollListener {
    final Playlist03Activity activity;
    Playlist03ScrollListener(Playlist03Activity activity) { this.activity = activity; }

    @Override
    public void onScrollStateChanged(ViewGroup view, int scrollState) {}

    @Override
    public void onScroll(ViewGroup view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        int lastVisibleItem = firstVisibleItem + visibleItemCount;
        // For example, first 18, 2 visible and 20 total gives 20 == 20, while a sum of zero means
        // an empty grid. loadingMore blocks overlapping requests, and hasShopId must be false.
        if (lastVisibleItem != 0 && activity.hasMorePages && (lastVisibleItem == totalItemCount) && !activity.loadingMore && !activity.hasShopId) {
            // With an empty account, refresh would do nothing, so the call is skipped.
            if (activity.account != null && !activity.account.equals("")) {
                activity.refresh(null);
            }
        }
    }
}
