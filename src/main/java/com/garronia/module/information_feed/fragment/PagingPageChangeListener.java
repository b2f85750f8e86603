/*
 * Starts loading the next page as the pager scrolls near the end of the list.
 */
package com.garronia.module.information_feed.fragment;

import android.support.v4.view.ViewPager;

class PagingPageChangeListener implements ViewPager.OnPageChangeListener {
    final DetailPagingActivity activity;

    PagingPageChangeListener(DetailPagingActivity detailPagingActivity) {
        this.activity = detailPagingActivity;
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        int index = i;
        // With 20 items, scrolling at index 18 triggers a load. It is skipped once all data is
        // loaded or while a request is pending.
        if (index == activity.informations.size() - 2 && !activity.loadedAllData && !activity.loading) {
            if (activity.isSearch) {
                activity.loadSearchPage();
            } else {
                activity.loadCategoryPage();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
