/*
 * Handles the result of redeemCode's receive request. On success it hands the received coupon back
 * to the calling activity in the "coupon" extra with result code 1000 and then closes that
 * activity. A session-expired error goes to the confirm dialog, and any other error goes to a
 * plain alert.
 */
package com.garronia.module.coupon.fragment;

import android.content.Intent;

import com.garronia.model.ApiError;
import com.garronia.model.Coupon;
import com.garronia.model.CouponCallback;

class CouponReceiveCallback implements CouponCallback {
    final CouponDetailFragment fragment;

    CouponReceiveCallback(CouponDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCouponResult(Coupon coupon, ApiError error) {
        if(error == null) {
            Intent intent = new Intent();
            intent.putExtra("coupon", coupon);
            this.fragment.trackEvent("ui_action", "Received Coupon", coupon.name);
            this.fragment.getActivity().setResult(1000, intent);
            this.fragment.getActivity().finish();
        } else if(error.code.equals(this.fragment.app.sessionExpiredCode)) {
            this.fragment.showConfirmDialog(error.message);
        } else {
            this.fragment.showAlert("Error", error.message);
        }

    }
}
