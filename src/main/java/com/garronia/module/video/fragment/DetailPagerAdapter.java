/*
 * Builds one VideoDetailFragment for each entry of the paging activity's videos list, so the page
 * count always equals that list's size.
 */
package com.garronia.module.video.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class DetailPagerAdapter extends FragmentStatePagerAdapter {
    final DetailPagingActivity outer;

    public DetailPagerAdapter(DetailPagingActivity outer, FragmentManager fm) {
        super(fm);
        this.outer = outer;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();

        // Each page gets its video under the "video" argument key, which VideoDetailFragment reads
        // back in onCreateView.
        bundle.putParcelable("video", outer.videos.get(position));

        VideoDetailFragment fragment = new VideoDetailFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return outer.videos.size();
    }
}
