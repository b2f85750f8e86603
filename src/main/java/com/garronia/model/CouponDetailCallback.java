/*
 * Receives either one coupon or an ApiError describing the failure.
 */
package com.garronia.model;

public interface CouponDetailCallback {
    public void onCouponResult(Coupon coupon, ApiError error);
}
