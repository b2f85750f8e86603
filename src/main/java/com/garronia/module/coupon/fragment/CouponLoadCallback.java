/*
 * Handles one page of coupons returned for a paging activity. On success it adds the page to the
 * activity's coupon list and refreshes the pager, and on failure it picks a message style from the
 * error code. The activity's coupons, currentPage, loadedAllData and isLoading fields are shared
 * state that this callback updates after each response.
 */
package com.garronia.module.coupon.fragment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Coupon;
import com.garronia.model.CouponListCallback;

import java.util.ArrayList;
import java.util.List;

class CouponLoadCallback implements CouponListCallback {

    final DetailPagingActivity activity;

    CouponLoadCallback(DetailPagingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCouponListResult(List<Coupon> coupons, ApiError err) {
        if (err == null) {
            // A null list or page 0 means a first load, so the list is replaced rather than added
            // to, and any earlier pages are dropped.
            if (activity.coupons == null || activity.currentPage == 0)
                activity.coupons = new ArrayList<>();
            activity.coupons.addAll(coupons);
            activity.pagerAdapter.notifyDataSetChanged();
            // Check if no more data
            if (coupons.size() < MyApplication.pageSize) {
                activity.loadedAllData = true;
            } else {
                activity.loadedAllData = false;
                activity.currentPage++;
            }
            activity.isLoading = false;
        } else {
            // isLoading is cleared before any dialog is shown, so another request can start while
            // the message is on screen.
            activity.isLoading = false;
            if (err.code.equals(activity.app.warningCode))
                activity.showWarning(err.message);
            else if (err.code.equals(activity.app.sessionExpiredCode))
                activity.showConfirmDialog(err.message);
            else
                activity.showRetryDialog(activity.getString(R.string.error), err.message);
        }
    }
}
