/*
 * Receives a list of coupons or an ApiError explaining the failure.
 */
package com.garronia.model;

import java.util.List;

public interface CouponListCallback {
    /**
     * Handler for getting CouponListResult
     */
    public void onCouponListResult(List<Coupon> items, ApiError error);
}
