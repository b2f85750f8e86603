/*
 * Watches pager scrolling and asks DetailPagingActivity to fetch the next feed page once the user
 * reaches the second-to-last video, while more data remains and no fetch is running.
 */
package com.garronia.module.video_feed.fragment;

import android.support.v4.view.ViewPager;

class PagingPageListener implements ViewPager.OnPageChangeListener {
    final DetailPagingActivity activity;

    PagingPageListener(DetailPagingActivity detailpagingactivity) {
        activity = detailpagingactivity;
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // Load the next page when nearing the end of the list
        if (position == activity.videos.size() - 2
                && !activity.loadedAllData && !activity.loading) {
            activity.refresh(null);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

}
