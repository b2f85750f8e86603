/*
 * Supplies one new DetailFragment per position in the activity's informations list. The item goes
 * into the fragment's arguments under the key that DetailFragment reads in onCreateView. The count
 * follows the list, so items appended by the paging callbacks appear after notifyDataSetChanged.
 */
package com.garronia.module.information_feed.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class DetailPagerAdapter extends FragmentStatePagerAdapter {
    final DetailPagingActivity activity;

    public DetailPagerAdapter(DetailPagingActivity detailPagingActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = detailPagingActivity;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("information", (Parcelable) this.activity.informations.get(position));
        DetailFragment detailFragment = new DetailFragment();
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public int getCount() {
        return this.activity.informations.size();
    }
}
