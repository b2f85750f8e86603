package com.garronia.module.information_feed.fragment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Information;
import com.garronia.model.InformationListCallback;

import java.util.List;

/**
 * Appends further search pages to DetailPagingActivity.
 */
class PagingLoadCallback implements InformationListCallback {
    final DetailPagingActivity activity;

    PagingLoadCallback(DetailPagingActivity detailPagingActivity) {
        this.activity = detailPagingActivity;
    }

    @Override
    public void onResult(List<Information> list, ApiError apiError) {
        // On error loading is cleared. warningCode only warns, and other codes offer a retry.
        if (apiError != null) {
            activity.loading = false;
            if (apiError.code.equals(activity.app.warningCode)) {
                activity.showWarning(apiError.message);
                return;
            }
            activity.showRetryDialog(activity.getString(R.string.error), apiError.message);
            return;
        }
        activity.hideFooter();
        // With pageSize 20, a 12-item page marks the end, while a full 20-item page advances
        // currentPage.
        if (list.size() < MyApplication.pageSize) {
            activity.loadedAllData = true;
        } else {
            activity.loadedAllData = false;
            activity.currentPage++;
        }
        activity.informations.addAll(list);
        // The adapter is notified after appending, so its count grows to the new list size.
        activity.pagerAdapter.notifyDataSetChanged();
        activity.loading = false;
    }
}
