/*
 * Starts the next page load of ProductFeed11Activity when the staggered grid is scrolled to its
 * end.
 */
package com.garronia.module.product_feed;

import android.view.ViewGroup;

class LoadMoreScrollListener implements android.support.v4.widget.StaggeredGridView.OnScrollListener {

    final ProductFeed11Activity activity;

    LoadMoreScrollListener(final ProductFeed11Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(ViewGroup view, int scroll_state) {
    }

    @Override
    public void onScroll(ViewGroup view, int first_visible_item, int visible_item_count, int total_item_count) {
        // With 10 items, first_visible_item 6 and 4 visible give last_item 10, which equals
        // total_item_count, so the last cell is on screen. last_item 0 means an empty grid and is
        // skipped. A load starts only while more pages remain, none is in flight and hasShopId is
        // false.
        int last_item = first_visible_item + visible_item_count;

        if (last_item != 0) {
            if (!this.activity.endReached) {
                if (last_item == total_item_count) {
                    if (!this.activity.isLoading && !this.activity.hasShopId) {
                        this.activity.refresh(null);
                    }
                }
            }
        }
    }
}
