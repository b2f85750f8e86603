/*
 * Puts the fetched point items into Point01Activity and refreshes its list. Errors show a warning
 * for the warning code and a retry dialog for any other code, with no separate session-expired
 * case.
 */
package com.garronia.module.point;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.PointItem;
import com.garronia.model.PointItemListCallback;

import java.util.List;

class PointItemsCallback implements PointItemListCallback {

    final Point01Activity activity;

    PointItemsCallback(Point01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPointItemListResult(List<PointItem> pointItems, ApiError apiError) {

        if(apiError == null) {

            // The network-failed layout is hidden only on success.
            activity.hideFlagLayout();

            // The list reference is replaced, not appended to, and the adapter reads
            // activity.pointItems on each call, so notifyDataSetChanged shows exactly this result.
            activity.pointItems = pointItems;
            activity.adapter.notifyDataSetChanged();

        } else {
            // error

            if(apiError.code.equals(activity.app.warningCode)) {

                activity.showWarning(apiError.message);

            } else {

                activity.showRetryDialog(activity.getString(R.string.error), apiError.message);

            }

        }

    }
}
