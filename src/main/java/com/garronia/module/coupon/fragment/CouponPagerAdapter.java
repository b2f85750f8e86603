package com.garronia.module.coupon.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.ai;
import android.support.v4.app.ax;

class CouponPagerAdapter extends ax {

    final DetailPagingActivity activity;

    public CouponPagerAdapter(DetailPagingActivity activity, ai fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment a(int position) {
        Bundle args = new Bundle();
        args.putParcelable("coupon", (Parcelable) activity.coupons.get(position));
        args.putBoolean("is_my_coupon", activity.isMyCoupon);
        args.putBoolean("is_history", activity.isHistory);

        CouponDetailFragment coupon = new CouponDetailFragment();
        coupon.g(args);
        return coupon;
    }

    @Override
    public int b() {
        return activity.coupons.size();
    }
}
