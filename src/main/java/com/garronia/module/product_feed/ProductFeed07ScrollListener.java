package com.garronia.module.product_feed;

import android.support.v4.widget.StaggeredGridView;
import android.view.ViewGroup;

class ProductFeed07ScrollListener implements StaggeredGridView.OnScrollListener
{
    final ProductFeed07Activity activity;

    ProductFeed07ScrollListener(ProductFeed07Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(ViewGroup v, int state)
    {
    }

    @Override
    public void onScroll(ViewGroup v, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        int last = firstVisibleItem + visibleItemCount;
        // Loads when the last row is visible (first 10 + 6 visible == total 16), no load is
        // running, allLoaded is false and hasShopId is false.
        if (totalItemCount != 0 && !activity.allLoaded && last == totalItemCount && !activity.refreshing && !activity.hasShopId)
        {
            activity.refresh(null);
        }
    }
}
