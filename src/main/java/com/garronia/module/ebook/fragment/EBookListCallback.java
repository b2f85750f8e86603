package com.garronia.module.ebook.fragment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.EBook;

import java.util.List;

/**
 * Receives one page of e-books for DetailPagingActivity and appends it to the pager's list.
 */
class EBookListCallback implements com.garronia.model.EBookListCallback {
    final DetailPagingActivity activity;

    EBookListCallback(DetailPagingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEBookListResult(List<EBook> listResult, ApiError error) {
        if (error == null) {
            activity.showProgress(false);
            // A page shorter than pageSize is taken as the last one. For example, with
            // pageSize 20, a result of 12 ends paging, while a result of 20 advances
            // currentPage.
            if (listResult.size() < MyApplication.pageSize) {
                activity.loadedAllData = true;
            } else {
                activity.loadedAllData = false;
                activity.currentPage += 1;
            }
            activity.ebooks.addAll(listResult);

            // Notify only after the list has grown, because the adapter's count is read from
            // activity.ebooks.
            activity.pagerAdapter.notifyDataSetChanged();
            // loading is cleared on success and on error.
            activity.loading = false;
        } else {
            activity.loading = false;
            // warningCode errors only show a warning; any other error offers a retry.
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }
}
