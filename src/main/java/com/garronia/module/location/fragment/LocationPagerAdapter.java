/*
 * Supplies one detail fragment per location in the activity's list, passing that location as the
 * fragment's location argument.
 */
package com.garronia.module.location.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class LocationPagerAdapter extends FragmentStatePagerAdapter {
    final DetailPagingActivity activity;

    public LocationPagerAdapter(DetailPagingActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Read from the activity on every call, so the page count follows whatever list the
        // activity holds.
        return this.activity.locations.size();
    }

    @Override
    public Fragment getItem(int pos) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("location", this.activity.locations.get(pos));

        // A fresh fragment per request; the state adapter destroys off-screen pages and keeps only
        // their saved state.
        LocationDetailFragment fragment = new LocationDetailFragment();
        fragment.setArguments(arguments);

        return fragment;
    }
}
