package com.garronia.module.contactus_category;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.ContactUsCategory;
import com.garronia.model.ContactUsCategoryListCallback;

import java.util.List;

/**
 * Handles the result of ContactUsCategory.byIds for the grid screen.
 */
class ContactUsCategory01LoadCallback implements ContactUsCategoryListCallback {
    final ContactUsCategory01Activity activity;

    ContactUsCategory01LoadCallback(ContactUsCategory01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(List<ContactUsCategory> data, ApiError apiError) {
        // On success the items are appended and the grid is redrawn. An error whose code equals
        // app.warningCode only shows a warning. Any other error offers a retry dialog.
        if (apiError == null) {
            activity.hideFlagLayout();
            activity.categories.addAll(data);
            activity.adapter.notifyDataSetChanged();
        } else if (apiError.code.equals(activity.app.warningCode)) {
            activity.showWarning(apiError.message);
        } else {
            activity.showRetryDialog(activity.getString(R.string.error), apiError.message);
        }
    }
}
