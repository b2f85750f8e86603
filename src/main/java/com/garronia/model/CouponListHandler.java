/*
 * Takes a coupon list or an ApiError, with the same signature as CouponListCallback.
 */
package com.garronia.model;

import java.util.List;

public interface CouponListHandler {
    public void onCouponListResult(List<Coupon> items, ApiError error);
}
