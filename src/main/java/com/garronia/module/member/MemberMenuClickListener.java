/*
 * Routes a tap in the member menu. A position below the side-tab count runs that tab's action
 * through performTabAction. A later position is compared with the Member01Activity index
 * constants. Depending on the match, it calls an activity action with a null view or starts the
 * cart or order-history screen.
 */
package com.garronia.module.member;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.ThemeSpecTab;
import com.garronia.module.order.OrderHistoryActivity;
import com.garronia.module.product_feed.ProductCartActivity;

class MemberMenuClickListener implements AdapterView.OnItemClickListener {
    final Member01Activity activity;

    MemberMenuClickListener(Member01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions past the theme tabs are the fixed member menu entries
        if (position >= activity.app.shopSettings.sideTabs.size()) {
            if (position == Member01Activity.logoutIndex) {
                activity.logoutAction(null);
            } else if (position == Member01Activity.registerIndex) {
                activity.myCouponAction(null);
            } else if (position == Member01Activity.profileIndex) {
                activity.pointHistoryAction(null);
            } else if (position == Member01Activity.couponIndex) {
                Intent cartIntent = new Intent(activity, ProductCartActivity.class);
                activity.startActivity(cartIntent);
            } else if (position == Member01Activity.pointHistoryIndex) {
                Intent intent = new Intent(activity, OrderHistoryActivity.class);
                activity.startActivity(intent);
            }
        } else {
            ThemeSpecTab tabData = activity.app.shopSettings.sideTabs.get(position);
            activity.performTabAction(tabData);
        }
    }
}
