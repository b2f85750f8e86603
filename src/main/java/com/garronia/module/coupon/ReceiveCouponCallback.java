/*
 * Handles the reply to receiving a coupon on the detail screen. On success it logs an event,
 * returns the received coupon to the caller with result code 1000 and closes the screen. On
 * failure it asks for confirmation on an expired session, or shows an Error alert for any other
 * code.
 */
package com.garronia.module.coupon;

import android.content.Intent;

import com.garronia.model.ApiError;
import com.garronia.model.Coupon;
import com.garronia.model.CouponCallback;

class ReceiveCouponCallback implements CouponCallback {

    final CouponDetailActivity activity;

    ReceiveCouponCallback(CouponDetailActivity act) {
        activity = act;
    }

    @Override
    public void onCouponResult(Coupon result, ApiError error) {
        if (error == null) {
            Intent intent = new Intent();
            intent.putExtra("coupon", result);
            activity.trackEvent("ui_action", "Received Coupon", result.name);
            activity.setResult(1000, intent);
            activity.finish();
        } else {
            if (error.code.equals(activity.app.sessionExpiredCode)) {
                activity.showConfirmDialog(error.message);
            } else {
                activity.showAlert("Error", error.message);
            }
        }
    }

}
