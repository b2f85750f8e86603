/*
 * Starts loading the next page for Playlist04Activity when the grid has scrolled to its last item,
 * by calling refresh(null).
 */
package com.garronia.module.playlist;

import android.support.v4.widget.StaggeredGridView;
import android.view.ViewGroup;

class InfiniteScrollListener implements StaggeredGridView.OnScrollListener {

    final Playlist04Activity activity;

    InfiniteScrollListener(Playlist04Activity activity){
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(ViewGroup viewGroup, int i) {

    }

    @Override
    public void onScroll(ViewGroup viewGroup, int i, int i1, int i2) {
        // The first visible index plus the visible count equals the total when the end is shown.
        // For example, first 10, 5 visible and 15 total give 15 == 15. The lastItem != 0 check
        // keeps an empty grid from matching 0 == 0.
        final int lastItem = i + i1;
        if (lastItem != 0 && this.activity.hasMorePages && lastItem == i2) {
            // Skips the load while a page is already loading, when hasShopId is set, or when no
            // account has been resolved yet.
            if (this.activity.loadingMore || this.activity.hasShopId) {
                return;
            }
            if(this.activity.account == null || this.activity.account.equals("")){
                return;
            }
            this.activity.refresh(null);
        }
    }
}
