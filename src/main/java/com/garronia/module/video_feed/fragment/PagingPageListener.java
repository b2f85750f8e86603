package com.garronia.module.video_feed.fragment;

import android.support.v4.view.dg;

class PagingPageListener implements dg {
    final DetailPagingActivity activity;

    PagingPageListener(DetailPagingActivity detailpagingactivity) {
        activity = detailpagingactivity;
    }

    @Override
    public void a(int i) {

    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
        // Load the next page when nearing the end of the list
        if (position == activity.videos.size() - 2
                && !activity.loadedAllData && !activity.loading) {
            activity.refresh(null);
        }
    }

    @Override
    public void b(int i) {
    }

}
