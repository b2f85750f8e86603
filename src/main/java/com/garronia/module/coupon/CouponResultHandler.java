/*
 * Relays the coupon result overlay's two actions to Coupon05Activity. Both hide resultContainer,
 * and the My Coupons action also checks that tab, so MenuCheckedListener can reload the list that
 * showCouponResult emptied.
 */
package com.garronia.module.coupon;

import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.view.CouponResultListener;

class CouponResultHandler implements CouponResultListener {

    final Coupon05Activity activity;

    CouponResultHandler(Coupon05Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultMyCoupons() {
        activity.resultContainer.setVisibility(View.GONE);
        activity.menuGroup.check(R.id.menuMyCoupon);
    }

    @Override
    public void onResultClosed() {
        activity.resultContainer.setVisibility(View.GONE);
    }
}
