/*
 * Returning true from the group click listener marks every group click as handled, so the
 * ExpandableListView never expands or collapses a group on tap.
 */
package com.garronia.module.product_feed;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final ProductCartActivity activity;

    GroupClickBlocker(ProductCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Consume group clicks so they do nothing
        return true;
    }
}
