/*
 * Handles one page of point history from the server. On success it appends the rows to the
 * activity's list, refreshes the adapter and updates the paging fields that decide whether another
 * page loads and which one. On failure the error code selects a warning, a session-expired confirm
 * dialog or a retry dialog.
 */
package com.garronia.module.point;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.UserPointHistory;

import java.util.List;

class PointHistoryCallback implements com.garronia.model.PointHistoryCallback {

    final PointHistoryActivity activity;

    PointHistoryCallback(PointHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<UserPointHistory> rows, ApiError error) {

        if(error == null) {

            // The flag layout is hidden before the rows are added, so a successful page replaces
            // any earlier failure view.
            activity.hideFlagLayout();

            // A page shorter than MyApplication.pageSize marks the end. Only a full page
            // advances `page`, so the next load asks for the following page.
            if (rows.size() < MyApplication.pageSize) {
                activity.isLastPage = true;
            } else {
                activity.isLastPage = false;
                activity.page = activity.page + 1;
            }

            // Add row
            activity.histories.addAll(rows);
            activity.adapter.notifyDataSetChanged();

            // isLoading is cleared only on success, after the rows are appended and the adapter is
            // notified.
            activity.isLoading = false;

        } else {
            // error

            if (error.code.equals(activity.app.warningCode)) {

                activity.showWarning(error.message);

            } else if (error.code.equals(activity.app.sessionExpiredCode)) {

                activity.showConfirmDialog(error.message);

            } else {

                // Any code other than the warning and session-expired codes ends here, with a
                // retry dialog titled with the error string.
                activity.showRetryDialog(activity.getString(R.string.error), error.message);

            }

        }

    }
}
