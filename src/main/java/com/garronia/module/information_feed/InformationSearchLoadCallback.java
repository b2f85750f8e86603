package com.garronia.module.information_feed;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Information;
import com.garronia.model.InformationListCallback;

import java.util.List;

class InformationSearchLoadCallback implements InformationListCallback {
    final InformationSearchActivity searchActivity;

    InformationSearchLoadCallback(InformationSearchActivity informationSearchActivity) {
        this.searchActivity = informationSearchActivity;
    }

    @Override
    public void onResult(List<Information> list, ApiError apiError) {
        // Errors leave page, loadedAll and loading unchanged. warningCode only shows a warning,
        // and any other code offers a retry.
        if (apiError != null) {
            if (apiError.code.equals(this.searchActivity.app.warningCode)) {
                this.searchActivity.showWarning(apiError.message);
                return;
            }
            this.searchActivity.showRetryDialog(this.searchActivity.getString(R.string.error), apiError.message);
            return;
        }
        this.searchActivity.hideFooter();
        // A page shorter than pageSize ends paging. With pageSize 20, a 12-item page sets
        // loadedAll, while a 20-item page advances page.
        if (list.size() < MyApplication.pageSize) {
            this.searchActivity.loadedAll = true;
        } else {
            this.searchActivity.loadedAll = false;
            this.searchActivity.page++;
        }
        this.searchActivity.results.addAll(list);
        this.searchActivity.resultAdapter.notifyDataSetChanged();
        this.searchActivity.loading = false;
    }
}
