/*
 * Handles each page fetched by InformationFeed01Activity. On success it hides the network-failure
 * layout, updates loadedAll and page, appends the rows to the adapter and clears loading. On error
 * it shows a warning or a retry dialog, depending on whether the code equals app.warningCode.
 */
package com.garronia.module.information_feed;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Information;
import com.garronia.model.InformationListCallback;

import java.util.List;

class Feed01ListCallback implements InformationListCallback {
    final InformationFeed01Activity activity;

    Feed01ListCallback(InformationFeed01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final List<Information> informations, final ApiError error) {
        if (error == null) {
            activity.hideFlagLayout();

            // A page shorter than MyApplication.pageSize is taken as the last, and an empty one
            // also ends paging. Only a full page advances page.
            if (informations.size() < MyApplication.pageSize) {
                activity.loadedAll = true;
            } else {
                activity.loadedAll = false;
                ++activity.page;
            }
            activity.listAdapter.addInformations(informations);
            // loading is cleared only on success, so after an error onScroll stays blocked until
            // refresh calls loadNextPage again.
            activity.loading = false;
        } else {
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }
}
