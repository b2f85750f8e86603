/*
 * Receives the redemption detail requested from a tapped history row and opens Detail01Activity
 * with it. It reaches the history screen through the PointHistoryClickListener that created it.
 * Errors are routed by code to a warning, a session-expired confirm dialog or a retry dialog.
 */
package com.garronia.module.point;

import android.content.Intent;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.PointItem;
import com.garronia.model.PointItemCallback2;

class PointItemDetailCallback implements PointItemCallback2 {

    final PointHistoryClickListener parent;

    PointItemDetailCallback(PointHistoryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(PointItem pointItem, ApiError error) {

        if(error == null) {

            // A successful response with a null item opens nothing and shows no message.
            if(pointItem != null) {

                Intent intent = new Intent(parent.activity, Detail01Activity.class);
                intent.putExtra("point_item", pointItem);
                parent.activity.startActivity(intent);

            }

        } else {
            // error

            if(error.code.equals(parent.activity.app.warningCode)) {

                parent.activity.showWarning(error.message);

            } else if(error.code.equals(parent.activity.app.sessionExpiredCode)) {

                parent.activity.showConfirmDialog(error.message);

            } else {

                // Any other code shows a retry dialog titled with the error string.
                parent.activity.showRetryDialog(parent.activity.getString(R.string.error), error.message);

            }

        }

    }

}
