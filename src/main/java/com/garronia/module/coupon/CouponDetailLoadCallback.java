package com.garronia.module.coupon;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Coupon;
import com.garronia.model.CouponDetailCallback;
import com.garronia.model.RadioOnline;

/**
 * Replaces the shown coupon with the loaded one and rebinds, even when the result is null.
 */
class CouponDetailLoadCallback implements CouponDetailCallback {

    final CouponDetailActivity activity;

    CouponDetailLoadCallback(CouponDetailActivity act) {
        activity = act;
    }

    @Override
    public void onCouponResult(Coupon result, ApiError error) {
        if (error == null) {
            activity.coupon = result;

            if (activity.coupon != null) {
                // The coupon's image and name are packed into a RadioOnline and stored as the
                // web view's tag. This is refreshed on every load.
                RadioOnline online = new RadioOnline();
                online.image = activity.coupon.image;
                online.name = activity.coupon.name;
                activity.webView.setTag(online);

                if (activity.coupon != null) {
                    activity.trackScreen("Coupon Detail - " + activity.coupon.name);
                }
            }

            activity.bindCoupon();
        } else {
            // warningCode shows a warning; any other error offers a retry.
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }

}
