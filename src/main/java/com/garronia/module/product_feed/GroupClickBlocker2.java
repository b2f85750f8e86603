/*
 * Group click handler for the shipping address list. It returns true for every group, which
 * consumes the click so taps never expand or collapse a group.
 */
package com.garronia.module.product_feed;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker2 implements ExpandableListView.OnGroupClickListener {
    final ShippingAddressListActivity activity;

    GroupClickBlocker2(final ShippingAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int group_pos, long id) {
        return true;
    }
}
