/*
 * Receives the category list fetched by Gallery01Activity.refresh and updates that activity's
 * screen. A null error means success; otherwise the error's code picks between a warning and a
 * retry dialog.
 */
package com.garronia.module.gallery;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.GalleryCategory;
import com.garronia.model.GalleryCategoryListCallback;

import java.util.List;

class CategoryListCallback implements GalleryCategoryListCallback {

    final Gallery01Activity activity;

    CategoryListCallback(Gallery01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<GalleryCategory> categories, ApiError error) {
        if (error == null) {
            activity.hideFlagLayout();

            // addAll appends to the list that the adapter reads, so notifyDataSetChanged must
            // follow for the new rows to appear.
            activity.categories.addAll(categories);
            activity.adapter.notifyDataSetChanged();
        } else if (error.code.equals(activity.app.warningCode)) {
            activity.showWarning(error.message);
        } else {
            activity.showRetryDialog(activity.getString(R.string.error), error.message);
        }
    }
}
