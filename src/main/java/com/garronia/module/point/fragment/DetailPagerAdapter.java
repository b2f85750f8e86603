/*
 * Supplies one detail fragment per entry of the hosting activity's item list to a state-saving
 * pager; both the page count and each page read that list live, so it must be filled before the
 * adapter is attached.
 */
package com.garronia.module.point.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class DetailPagerAdapter extends FragmentStatePagerAdapter {
    final DetailPagingActivity activity;

    public DetailPagerAdapter(DetailPagingActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {

        Bundle arguments = new Bundle();
        // The key must match the one the fragment reads in onCreateView, and position indexes the
        // same list whose size getCount returns.
        arguments.putParcelable("point_item", activity.pointItems.get(position));

        PointItemDetailFragment fragment = new PointItemDetailFragment();
        fragment.setArguments(arguments);
        return fragment;

    }

    @Override
    public int getCount() {
        return activity.pointItems.size();
    }
}
