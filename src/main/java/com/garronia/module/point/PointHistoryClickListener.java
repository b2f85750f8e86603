/*
 * Opens the redemption detail for a tapped history row. Rows with a positive refItemId fetch their
 * redemption info by the row's uuid, and PointItemDetailCallback opens the detail screen when the
 * result arrives.
 */
package com.garronia.module.point;

import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.UserPointHistory;

class PointHistoryClickListener implements AdapterView.OnItemClickListener {

    final PointHistoryActivity activity;

    PointHistoryClickListener(PointHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        UserPointHistory rp = activity.adapter.getHistoryAt(position);

        // A row whose refItemId is zero or below does nothing when tapped.
        if (rp.getRefItemId() > 0) {
            UserPointHistory.fetchRedemptionInfo(activity, rp.getUuid(), activity.tag, new PointItemDetailCallback(this));
        }

    }

}
