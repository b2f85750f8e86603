/*
 * Handles the result of EBookCategory.fetchByIds for EBookCategory01Activity. A success hides the
 * network failure layout and fills the shared categories list; an error shows either a warning or
 * a retry dialog.
 */
package com.garronia.module.ebook_category;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.EBookCategory;
import com.garronia.model.EBookCategoryListCallback;

import java.util.List;

class CategoryListCallback implements EBookCategoryListCallback {
    final EBookCategory01Activity activity;

    CategoryListCallback(EBookCategory01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<EBookCategory> categoryList, ApiError error) {
        if (error == null) {
            activity.hideFlagLayout();
            // Results are appended, not swapped in, so categories already in the list stay ahead
            // of them. The list redraws only after notifyDataSetChanged.
            activity.categories.addAll(categoryList);
            activity.adapter.notifyDataSetChanged();
        } else {
            // warningCode errors only show a warning. Any other error shows a retry dialog
            // titled with the error string.
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }
}
