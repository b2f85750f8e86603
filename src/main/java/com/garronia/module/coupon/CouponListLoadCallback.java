/*
 * Handles the reply to the coupon-tab list request. Success replaces the coupon list, sets the
 * status label and refreshes the adapter and flag layout. Failure shows a warning or a retry
 * dialog.
 */
package com.garronia.module.coupon;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Coupon;
import com.garronia.model.CouponListHandler;

import java.util.List;

class CouponListLoadCallback implements CouponListHandler {

    final Coupon05Activity activity;

    CouponListLoadCallback(Coupon05Activity act) {
        activity = act;
    }

    @Override
    public void onCouponListResult(List<Coupon> result, ApiError error) {
        if (error == null) {
            // The coupon tab is not paged: each result replaces the list rather than adding to it.
            activity.coupons = result;
            // A successful result must be non-null here; an empty list shows the not-found label.
            if (activity.coupons.size() > 0) {
                activity.loadingStatus.setText(R.string.coupon_list);
            } else {
                activity.loadingStatus.setText(R.string.coupon_not_found);
            }
            activity.adapter.notifyDataSetChanged();
            activity.hideFlagLayout();
            // The loading flag is cleared only on success; after an error it stays true.
            activity.loadingCoupons = false;
        }else {
            // warningCode shows a warning; every other error code offers a retry.
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }

}
