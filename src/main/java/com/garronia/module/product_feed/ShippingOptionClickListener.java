/*
 * Routes child clicks in the cart's expandable list by group. The couponRow group opens
 * ShippingCountryListActivity, the totalRow group opens point redemption, and the shippingRow
 * group picks a shipping method. Both launched screens are started for a result under their own
 * request codes.
 */
package com.garronia.module.product_feed;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.garronia.application.MyApplication;
import com.garronia.model.ShippingMethod;

class ShippingOptionClickListener implements ExpandableListView.OnChildClickListener {
    final ProductCartActivity activity;

    ShippingOptionClickListener(ProductCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        if (groupPosition == activity.couponRow) {
            final Intent intent = new Intent(activity, ShippingCountryListActivity.class);
            activity.startActivityForResult(intent, ProductCartActivity.REQUEST_SHIPPING_COUNTRY);
        } else if (groupPosition == activity.totalRow) {
            final Intent pointRedemptionIntent = new Intent(activity, PointDiscountRedemptionActivity.class);
            activity.startActivityForResult(pointRedemptionIntent, ProductCartActivity.REQUEST_POINT_REDEEM);
        } else if (groupPosition == activity.shippingRow) {
            // childPosition indexes MyApplication.shippingMethods directly, so the children of
            // shippingRow must appear in that list's order.
            ShippingMethod method = MyApplication.shippingMethods.get(childPosition);
            MyApplication.cart.shippingMethod = method.id;
            // The cart's shippingMethod is set and the list rebuilt before setShippingCountry is
            // called.
            activity.rebuildList();
            String title = method.key;
            // Below version 6 the method id is sent in place of its key.
            if(activity.app.currencyInfo.versionCode < 6) title = String.valueOf(method.id);
            activity.setShippingCountry(title);
        }
        // Returning false leaves the click unconsumed; groups matching none of the three rows do
        // nothing.
        return false;
    }
}
