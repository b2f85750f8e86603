/*
 * Swallows every group click in the order detail list.
 */
package com.garronia.module.order;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickIgnoreListener implements ExpandableListView.OnGroupClickListener {

	private final OrderDetailActivity activity;
	
	GroupClickIgnoreListener(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning true consumes the click, so tapping a group does not expand or collapse it.
		return true;
	}

}
