/*
 * Watches the detail pager and asks the activity for the next page of products as the user nears
 * the end of what is loaded.
 */
package com.garronia.module.product_feed.fragment;

import android.support.v4.view.ViewPager;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final DetailPagingActivity activity;

    DetailPageChangeListener(DetailPagingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // Fires at the second-to-last product, for example position 8 of 10, but only if more data
        // may exist and no load is pending. The first flag that is set picks the loader, and
        // category products are the default.
        if (i == activity.products.size() - 2 && !activity.loadedAllData && !activity.loadRequested) {
            if (activity.isSearch) {
                activity.loadSearchResults();
            } else if (activity.isBestseller) {

                activity.loadBestsellers();

            } else if (activity.isRecommend) {

                activity.loadRecommended();

            } else if (activity.isArrival) {

                activity.loadNewArrivals();

            } else {
                activity.loadCategoryProducts();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
