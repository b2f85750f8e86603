/*
 * Returning true from onGroupClick consumes each group tap, so tapping a group header of the order
 * list does not expand or collapse it.
 */
package com.garronia.module.order.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {

    final OrderDetailFragment fragment;

    GroupClickBlocker(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        return true;
    }
}
