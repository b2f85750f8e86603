/*
 * Handles the reply to using a coupon. Success logs an event, switches the screen into history
 * mode, shows the result container, reports RESULT_OK to the caller and rebinds the coupon.
 * Failure asks for confirmation on an expired session, or shows an Error alert otherwise.
 */
package com.garronia.module.coupon;

import android.app.Activity;
import android.view.View;

import com.garronia.model.ApiError;
import com.garronia.model.Coupon;
import com.garronia.model.CouponSingleCallback;

class UseCouponCallback implements CouponSingleCallback {

    final CouponDetailActivity activity;

    UseCouponCallback(CouponDetailActivity act) {
        activity = act;
    }

    @Override
    public void onCouponResult(Coupon result, ApiError error) {
        if (error == null) {
            activity.trackEvent("ui_action", "Used Coupon", result.name);
            // With isHistory set, UseButtonClickListener ignores further presses, so a used coupon
            // cannot be used again from this screen.
            activity.isHistory = true;
            activity.isMyCoupon = false;
            activity.resultContainer.setVisibility(View.VISIBLE);
            activity.setResult(Activity.RESULT_OK);
            activity.bindCoupon();
        } else {
            if (error.code.equals(activity.app.sessionExpiredCode)) {
                activity.showConfirmDialog(error.message);
            } else {
                activity.showAlert("Error", error.message);
            }
        }
    }

}
