/*
 * Handles the result of the fetch started by NewsCategory02Activity.refresh. On success it hides
 * the failure layout, appends the results to the list the adapter reads and redraws the list. On
 * error it shows either a warning or a retry dialog.
 */
package com.garronia.module.news_category;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.NewsCategory;
import com.garronia.model.NewsCategoryListCallback;

import java.util.List;

class Category02LoadListener implements NewsCategoryListCallback {
    final NewsCategory02Activity activity;

    Category02LoadListener(NewsCategory02Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<NewsCategory> categories, ApiError error) {
        if(error == null){
            activity.hideFlagLayout();

            // Appends rather than replaces, so rows from an earlier successful load stay in the
            // list.
            activity.categories.addAll(categories);

            activity.adapter.notifyDataSetChanged();
        }  else {
            // Only the code equal to warningCode shows a plain warning; any other error offers a
            // retry.
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }
}
