/*
 * Opens a detail screen when a coupon row is tapped, using the checked tab to choose the list, the
 * extras and how to launch. A single row, or detail paging turned off, opens the single-coupon
 * screen with the full coupon. Otherwise the paging screen gets identifier-only copies of the
 * tab's whole list, plus the tapped position. My-coupon launches use request code 2000 and
 * coupon-tab launches use 3000. History launches expect no result.
 */
package com.garronia.module.coupon;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Coupon;
import com.garronia.module.coupon.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

class CouponItemClickListener implements AdapterView.OnItemClickListener {

    final Coupon05Activity activity;

    CouponItemClickListener(Coupon05Activity act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // A single row or a currencyInfo.useDetailPaging of 0 opens the one-coupon detail screen;
        // otherwise the pager gets the whole list of the checked tab. The size test counts the
        // rows of the checked tab.
        if (activity.adapter.getCount() == 1 || activity.app.currencyInfo.useDetailPaging == 0) {
            // The adapter resolves the position against the same checked tab, so the coupon comes
            // from the list the row was drawn from.
            Coupon currentCoupon = activity.adapter.getCouponAt(position);

            Intent detailIntent = new Intent(activity, CouponDetailActivity.class);
            detailIntent.putExtra("coupon", currentCoupon);

            if (activity.menuGroup.getCheckedRadioButtonId() == R.id.menuMyCoupon) {
                detailIntent.putExtra("is_my_coupon", true);
                activity.startActivityForResult(detailIntent, 2000);
            } else if (activity.menuGroup.getCheckedRadioButtonId() == R.id.menuHistory) {
                detailIntent.putExtra("is_history", true);
                // History opens with startActivity, so nothing comes back to the list from it.
                activity.startActivity(detailIntent);
            } else {
                // Any tab other than my coupons or history, the coupon tab included, lands here
                // with request code 3000.
                activity.startActivityForResult(detailIntent, 3000);
            }

        } else {

            Intent detailIntent = new Intent(activity, DetailPagingActivity.class);
            // The position indexes the checked tab's list, which is the same list sent as coupons
            // below, so index and list line up; position 4 points at the fifth entry.
            detailIntent.putExtra("current_index", position);

            List<Coupon> coupons;

            if (activity.menuGroup.getCheckedRadioButtonId() == R.id.menuMyCoupon) {
                // Only uuid and id are copied into fresh Coupon objects, so the extra carries
                // identifiers rather than full coupon data.
                coupons = new ArrayList<>();
                for (int i=0; i<activity.myCoupons.size(); i++) {
                    Coupon coupon = new Coupon();
                    coupon.uuid = activity.myCoupons.get(i).uuid;
                    coupon.id = activity.myCoupons.get(i).id;
                    coupons.add(coupon);
                }

                // The cast holds because coupons was just built as an ArrayList.
                detailIntent.putParcelableArrayListExtra("coupons", (ArrayList<? extends Parcelable>)coupons);
                detailIntent.putExtra("current_page", ((Coupon05Activity)activity).myCouponPage);
                // loaded_all_data is the inverse of myCouponsHasMore, so a true hasMore sends
                // false, and current_page carries myCouponPage alongside it.
                detailIntent.putExtra("loaded_all_data", !((Coupon05Activity)activity).myCouponsHasMore);
                detailIntent.putExtra("is_my_coupon", true);
                ((Coupon05Activity)activity).startActivityForResult(detailIntent, 2000);

            } else if (activity.menuGroup.getCheckedRadioButtonId() == R.id.menuHistory) {
                coupons = new ArrayList<>();
                for (int i=0; i<activity.historyCoupons.size(); i++) {
                    Coupon coupon = new Coupon();
                    // History copies carry only uuid, with no id.
                    coupon.uuid = activity.historyCoupons.get(i).uuid;
                    coupons.add(coupon);
                }

                detailIntent.putParcelableArrayListExtra("coupons", (ArrayList<? extends Parcelable>)coupons);
                detailIntent.putExtra("current_page", ((Coupon05Activity)activity).historyPage);
                // History sends historyPage and the inverse of historyHasMore, the same way as for
                // my coupons.
                detailIntent.putExtra("loaded_all_data", !((Coupon05Activity)activity).historyHasMore);
                detailIntent.putExtra("is_history", true);
                ((Coupon05Activity)activity).startActivity(detailIntent);

            } else {
                // The coupon tab sends uuid-only copies and no page or loaded-all extras.
                coupons = new ArrayList<>();
                for (int i=0; i<activity.coupons.size(); i++) {
                    Coupon coupon = new Coupon();
                    coupon.uuid = activity.coupons.get(i).uuid;
                    coupons.add(coupon);
                }

                detailIntent.putParcelableArrayListExtra("coupons", (ArrayList<? extends Parcelable>)coupons);
                ((Coupon05Activity)activity).startActivityForResult(detailIntent, 3000);
            }

        }

    }

}
