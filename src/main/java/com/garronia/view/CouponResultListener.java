/*
 * Implemented by the host of CouponResultView; each method stands for one button and carries no
 * data.
 */
package com.garronia.view;

/**
 * Receives the two buttons of CouponResultView: close, and the detail button that leads to the
 * user's coupons.
 */
public interface CouponResultListener {
    void onResultClosed();

    void onResultMyCoupons();
}
