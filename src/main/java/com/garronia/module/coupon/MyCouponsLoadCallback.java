package com.garronia.module.coupon;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Coupon;
import com.garronia.model.CouponListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends one page of results to the list shown under the my-coupon tab.
 */
class MyCouponsLoadCallback implements CouponListCallback {

    final Coupon05Activity activity;

    MyCouponsLoadCallback(Coupon05Activity act) {
        activity = act;
    }

    @Override
    public void onCouponListResult(List<Coupon> result, ApiError error) {
        if (error == null) {

            // Page 0 means a fresh load, so the old list is dropped before appending.
            if (activity.myCoupons == null || activity.myCouponPage == 0) {
                activity.myCoupons = new ArrayList<Coupon>();
            }

            activity.myCoupons.addAll(result);
            activity.adapter.notifyDataSetChanged();

            if (activity.myCoupons.size() > 0) {
                activity.loadingStatus.setText(R.string.coupon_list);
            } else {
                activity.loadingStatus.setText(R.string.coupon_not_found);
            }

            // A full page advances the page counter so the next request asks for the following
            // page; a shorter page leaves it unchanged. With pageSize 20, a 20-item result moves
            // page 0 to 1.
            if (result.size() < MyApplication.pageSize) {
                activity.myCouponsHasMore = false;
            } else {
                activity.myCouponsHasMore = true;
                activity.myCouponPage++;
            }

            // Cleared only on success, as in the other list loads.
            activity.loadingMyCoupons = false;
            activity.hideFlagLayout();

        } else {
            // warningCode warns, sessionExpiredCode asks for confirmation, and any other code offers
            // a retry.
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else if (error.code.equals(activity.app.sessionExpiredCode)) {
                activity.showConfirmDialog(error.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }

}
