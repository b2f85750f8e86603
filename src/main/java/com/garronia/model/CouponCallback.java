package com.garronia.model;

/**
 * Takes either a coupon or an ApiError that describes the failure.
 */
public interface CouponCallback {
    public void onCouponResult(Coupon coupon, ApiError error);
}
