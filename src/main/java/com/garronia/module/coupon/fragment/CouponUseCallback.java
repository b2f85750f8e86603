/*
 * Handles the result of useCoupon. On success the fragment switches to the used state: isHistory
 * is set and isMyCoupon cleared, so bindCoupon hides the use button and shows the used date. The
 * result panel is also shown and the activity result set to -1, which is RESULT_OK. Errors are
 * handled as in the receive flow.
 */
package com.garronia.module.coupon.fragment;

import android.view.View;

import com.garronia.model.ApiError;
import com.garronia.model.Coupon;
import com.garronia.model.CouponSingleCallback;

class CouponUseCallback implements CouponSingleCallback {
    final CouponDetailFragment fragment;

    CouponUseCallback(CouponDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCouponResult(Coupon coupon, ApiError error) {
        if(error == null) {
            this.fragment.trackEvent("ui_action", "Used Coupon", coupon.name);
            this.fragment.isHistory = true;
            this.fragment.isMyCoupon = false;
            this.fragment.resultContainer.setVisibility(View.VISIBLE);
            this.fragment.getActivity().setResult(-1);
            this.fragment.bindCoupon();
        } else if(error.code.equals(this.fragment.app.sessionExpiredCode)) {
            this.fragment.showConfirmDialog(error.message);
        } else {
            this.fragment.showAlert("Error", error.message);
        }

    }
}
