/*
 * Handles the use button on the detail screen. A history coupon does nothing. My coupons and
 * coupons received by scan open a ZXing barcode scan, whose result returns through the activity's
 * onActivityResult. Any other coupon has its code checked directly.
 */
package com.garronia.module.coupon;

import android.view.View;

class UseButtonClickListener implements View.OnClickListener {

    final CouponDetailActivity activity;

    UseButtonClickListener(CouponDetailActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isHistory) {
            // my coupons and scan-received coupons go to the scan screen
            if (activity.isMyCoupon || activity.coupon.isScanReceive != 0) {
                new com.google.zxing.integration.android.IntentIntegrator(activity).initiateScan();
            } else {
                // validate the code
                activity.checkCouponCode(activity.coupon.code);
            }
        }
    }

}
