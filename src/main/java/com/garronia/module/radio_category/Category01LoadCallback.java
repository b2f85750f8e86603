package com.garronia.module.radio_category;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.RadioCategory;
import com.garronia.model.RadioCategoryListCallback;

import java.util.List;

class Category01LoadCallback implements RadioCategoryListCallback {
    final RadioCategory01Activity activity;
    Category01LoadCallback(RadioCategory01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<RadioCategory> categories, ApiError error) {
        String error_msg;

        // On success, results are appended and the grid is redrawn. A warningCode error shows
        // only a warning; any other error offers a retry.
        if (error == null) {
            activity.hideFlagLayout();

            activity.categories.addAll(categories);
            activity.adapter.notifyDataSetChanged();
        } else {
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                error_msg = error.message;
                activity.showRetryDialog(activity.getString(R.string.error), error_msg);
            }
        }
    }
}
