/*
 * Feeds the activity's coupon list to a view pager, building one detail fragment per coupon and
 * passing the flags it needs as arguments. Both getCount and getItem read activity.coupons
 * directly, so the list must be non-null and every change to it must be followed by
 * notifyDataSetChanged.
 */
package com.garronia.module.coupon.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class CouponPagerAdapter extends FragmentStatePagerAdapter {

    final DetailPagingActivity activity;

    public CouponPagerAdapter(DetailPagingActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The coupon is cast to Parcelable so it can travel in the fragment's argument bundle,
        // which the state adapter keeps when it restores fragments.
        args.putParcelable("coupon", (Parcelable) activity.coupons.get(position));
        args.putBoolean("is_my_coupon", activity.isMyCoupon);
        args.putBoolean("is_history", activity.isHistory);

        CouponDetailFragment coupon = new CouponDetailFragment();
        coupon.setArguments(args);
        return coupon;
    }

    @Override
    public int getCount() {
        return activity.coupons.size();
    }
}
