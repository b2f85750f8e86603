/*
 * Click handler for the use/get button. A used coupon does nothing. The user's own coupons and
 * scan-only coupons start a barcode scan whose result returns through onActivityResult, and any
 * other coupon is redeemed at once with its own code.
 */
package com.garronia.module.coupon.fragment;

import android.view.View;

import com.garronia.fragment2.FragmentActivityStarter;

class UseButtonListener implements View.OnClickListener {
    final CouponDetailFragment fragment;

    UseButtonListener(CouponDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(!this.fragment.isHistory) {
            if(this.fragment.isMyCoupon || this.fragment.coupon.isScanReceive != 0) {
                (new FragmentActivityStarter(this.fragment)).initiateScan();
            } else {
                this.fragment.redeemCode(this.fragment.coupon.code);
            }
        }

    }
}
