/*
 * Reacts to tab changes in Coupon05Activity's segmented menu by writing straight into the
 * activity's package-visible fields. For each tab it loads data only when that tab's list is null
 * or empty. Lists emptied by showCouponResult or onActivityResult are therefore reloaded on the
 * next switch, while filled lists are reused. It then hides couponLayout and redraws the shared
 * adapter.
 */
package com.garronia.module.coupon;

import android.view.View;
import android.widget.RadioGroup;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

import java.util.ArrayList;

class MenuCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final Coupon05Activity activity;

    MenuCheckedListener(Coupon05Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The status label is set to the list caption first; a load started below then replaces it
        // with the loading text.
        activity.loadingStatus.setText(R.string.coupon_list);
        switch (checkedId) {
            case R.id.menuCoupon:
                if (activity.coupons == null || activity.coupons.size() <= 0) {
                    activity.loadCoupons();
                }
                activity.couponLayout.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
                break;
            case R.id.menuMyCoupon:
                // Paging restarts at 0 with a fresh list before fetching; the coupons tab has no
                // page counter, so it just calls loadCoupons.
                if (activity.myCoupons == null || activity.myCoupons.size() <= 0) {
                    activity.myCouponPage = 0;
                    activity.myCoupons = new ArrayList<>();
                    activity.loadMyCoupons();
                }
                activity.couponLayout.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
                break;
            case R.id.menuHistory:
                if (activity.historyCoupons == null || activity.historyCoupons.size() <= 0) {
                    activity.historyPage = 0;
                    activity.historyCoupons = new ArrayList<>();
                    activity.loadHistory();
                }
                activity.couponLayout.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
