/*
 * Supplies the pager with one VideoDetailFragment per entry in the activity's videos list, reading
 * the list live so appended videos appear after notifyDataSetChanged.
 */
package com.garronia.module.video_feed.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class VideoPagerAdapter extends FragmentStatePagerAdapter {
    final DetailPagingActivity activity;

    public VideoPagerAdapter(DetailPagingActivity activity1, FragmentManager fm) {
        super(fm);
        activity = activity1;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle b = new Bundle();

        // The fragment gets its video only through this "video" argument, which its onCreateView
        // reads; position must lie within the current list size.
        b.putParcelable("video", activity.videos.get(position));

        VideoDetailFragment fragment = new VideoDetailFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getCount() {
        return activity.videos.size();
    }
}
