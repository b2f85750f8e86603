package com.garronia.model;

/**
 * Takes either a coupon or an ApiError that describes the failure (the same answer as a coupon detail).
 */
public interface CouponCallback extends CouponDetailCallback {
    public void onCouponResult(Coupon coupon, ApiError error);
}
