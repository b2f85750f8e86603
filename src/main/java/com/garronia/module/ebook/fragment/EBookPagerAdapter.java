/*
 * Feeds DetailPagingActivity's ebooks list to a ViewPager, one DetailFragment per book. The count
 * is read live from the list, so books that EBookListCallback appends appear after its
 * notifyDataSetChanged.
 */
package com.garronia.module.ebook.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class EBookPagerAdapter extends FragmentStatePagerAdapter {
    final DetailPagingActivity activity;

    public EBookPagerAdapter(DetailPagingActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        // The fragment finds its book under the "ebook" argument, and the cast requires every
        // EBook to be Parcelable.
        bundle.putParcelable("ebook", (Parcelable) activity.ebooks.get(i));

        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return activity.ebooks.size();
    }
}
