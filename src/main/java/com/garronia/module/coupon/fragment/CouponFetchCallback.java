/*
 * Handles the server's answer to loadCoupon. On success it replaces the fragment's coupon, tags
 * the detail web view with a RadioOnline holding the coupon's image and name, logs the screen and
 * rebinds the views. An error whose code equals the app's warningCode is shown as a warning, and
 * any other error opens a retry dialog.
 */
package com.garronia.module.coupon.fragment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Coupon;
import com.garronia.model.CouponDetailCallback;
import com.garronia.model.RadioOnline;

class CouponFetchCallback implements CouponDetailCallback {
    final CouponDetailFragment fragment;

    CouponFetchCallback(CouponDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCouponResult(Coupon coupon, ApiError error) {
        if(error == null) {
            this.fragment.coupon = coupon;
            if(this.fragment.coupon != null) {
                RadioOnline radioOnline = new RadioOnline();
                radioOnline.image = this.fragment.coupon.image;
                radioOnline.name = this.fragment.coupon.name;
                this.fragment.detailWebView.setTag(radioOnline);
                if(this.fragment.coupon != null) {
                    this.fragment.trackScreen("Coupon Detail - " + this.fragment.coupon.name);
                }
            }

            // This runs even when the server returned a null coupon; bindCoupon then changes
            // nothing.
            this.fragment.bindCoupon();
        } else if(error.code.equals(this.fragment.app.warningCode)) {
            this.fragment.showWarning(error.message);
        } else {
            this.fragment.showRetryDialog(this.fragment.getString(R.string.error), error.message);
        }

    }
}
