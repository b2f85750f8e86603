package com.garronia.module.video_feed.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ax;

/**
 * Builds one VideoDetailFragment per entry of the activity's video list.
 */
class VideoPagerAdapter extends ax {
    final DetailPagingActivity activity;

    public VideoPagerAdapter(DetailPagingActivity activity1, FragmentManager fm) {
        super(fm);
        activity = activity1;
    }

    @Override
    public Fragment a(int position) {
        Bundle b = new Bundle();

        // VideoDetailFragment reads this back under the same "video" key.
        b.putParcelable("video", activity.videos.get(position));

        VideoDetailFragment fragment = new VideoDetailFragment();
        fragment.g(b);
        return fragment;
    }

    @Override
    public int b() {
        // Reads the live list, so the count grows as VideoLoadCallback appends videos.
        return activity.videos.size();
    }
}
