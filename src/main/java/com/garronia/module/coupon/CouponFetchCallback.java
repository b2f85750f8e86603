/*
 * Receives the reply to a single-coupon request made from the coupon list screen. On success it
 * hands the coupon to the activity; on failure it shows a dialog chosen by error code.
 */
package com.garronia.module.coupon;

import com.garronia.model.ApiError;
import com.garronia.model.Coupon;
import com.garronia.model.CouponCallback;

class CouponFetchCallback implements CouponCallback {

    final Coupon05Activity activity;

    CouponFetchCallback(Coupon05Activity act) {
        activity = act;
    }

    @Override
    public void onCouponResult(Coupon result, ApiError error) {
        if (error == null) {
            // A null error is the only test for success, so the result is passed on as it is, even
            // when it is null.
            activity.showCouponResult(result);
        } else {
            // sessionExpiredCode asks for confirmation; any other error shows a plain alert titled
            // "Error".
            if (error.code.equals(activity.app.sessionExpiredCode)) {
                activity.showConfirmDialog(error.message);
            } else {
                activity.showAlert("Error", error.message);
            }
        }
    }

}
