/*
 * Asks DetailPagingActivity for more ebooks as the pager nears the end of the loaded list.
 */
package com.garronia.module.ebook.fragment;

import android.support.v4.view.ViewPager;

class PagingListener implements ViewPager.OnPageChangeListener {
    final DetailPagingActivity activity;

    PagingListener(DetailPagingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Load the next page when the second to last page is reached
        if (i == (activity.ebooks.size() - 2) && !activity.loadedAllData && !activity.loading) {
            // With 20 ebooks this fires while position 18 scrolls. With fewer than two, size - 2
            // is negative and never matches.
            activity.loadNextPage();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
