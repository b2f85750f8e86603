/*
 * Receives one coupon or an ApiError, as used by the single-coupon listeners.
 */
package com.garronia.model;

public interface CouponSingleCallback {
    public void onCouponResult(Coupon coupon, ApiError error);
}
