/*
 * Handles each further page of items for DetailPagingActivity. It appends the items to the pager's
 * list, updates the paging state and clears loading. On an error it shows a warning or a retry
 * dialog.
 */
package com.garronia.module.information_feed.fragment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Information;
import com.garronia.model.InformationListCallback;

import java.util.List;

class PagingLoadMoreCallback implements InformationListCallback {
    final DetailPagingActivity activity;

    PagingLoadMoreCallback(DetailPagingActivity detailPagingActivity) {
        this.activity = detailPagingActivity;
    }

    @Override
    public void onResult(List<Information> list, ApiError apiError) {
        if (apiError == null) {
            activity.hideFooter();
            // A page shorter than pageSize ends paging; with a count of 20, a 12-item page is
            // the last.
            if (list.size() < MyApplication.pageSize) {
                // No data more to be fetched
                activity.loadedAllData = true;
            } else {
                activity.loadedAllData = false;
                activity.currentPage++;
            }
            activity.informations.addAll(list);
            activity.pagerAdapter.notifyDataSetChanged();
            // loading is cleared only after the list and pager are updated, so the next page check
            // sees the new size.
            activity.loading = false;
            return;
        }

        // loading is cleared on error too, so a later scroll near the end can try again.
        activity.loading = false;
        if (apiError.code.equals(activity.app.warningCode)) {
            activity.showWarning(apiError.message);
        } else {
            activity.showRetryDialog(activity.getString(R.string.error), apiError.message);
        }
    }
}
