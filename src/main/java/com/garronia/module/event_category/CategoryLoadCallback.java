/*
 * Receives the result of the category fetch started by the activity's refresh; on success it hides
 * the network-failure layout, adds the categories to the activity's list and notifies the adapter
 * so the list redraws.
 */
package com.garronia.module.event_category;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.EventCategory;
import com.garronia.model.EventCategoryListCallback;

import java.util.List;

class CategoryLoadCallback implements EventCategoryListCallback {
    final EventCategory01Activity activity;

    CategoryLoadCallback(EventCategory01Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(List<EventCategory> categories, ApiError error) {
        if (error == null) {
            activity.hideFlagLayout();
            // New entries are appended, not swapped in, so entries already in the list stay.
            this.activity.categories.addAll(categories);
            this.activity.adapter.notifyDataSetChanged();
        } else {
            // An error code equal to warningCode only shows a warning; any other code offers a
            // retry dialog.
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }
}
