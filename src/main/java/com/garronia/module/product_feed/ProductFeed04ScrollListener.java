/*
 * Scroll listener that asks ProductFeed04Activity to load the next page once the staggered grid is
 * scrolled to its last item.
 */
package com.garronia.module.product_feed;

import android.view.ViewGroup;

class ProductFeed04ScrollListener implements android.support.v4.widget.StaggeredGridView.OnScrollListener {
    final ProductFeed04Activity activity;

    ProductFeed04ScrollListener(ProductFeed04Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(ViewGroup view, int scrollState) {

    }

    @Override
    public void onScroll(ViewGroup view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastVisible = firstVisibleItem + visibleItemCount;
        // Without this check, an empty grid (0 visible of 0 total) would also match lastVisible ==
        // totalItemCount and trigger a load.
        boolean hasStarted = lastVisible != 0;
        // For example, first 10 with 8 visible gives 18, so with 18 items loaded the end is
        // reached.
        boolean reachedEnd = !activity.allLoaded && lastVisible == totalItemCount;
        boolean isReady = !activity.refreshing;
        // No load is triggered while a load is running or when the activity has a shop id.
        if (hasStarted && reachedEnd && isReady && !activity.hasShopId) {
            activity.refresh(null);
        }
    }
}
