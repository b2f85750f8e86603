/*
 * Completes the full category fetch that GalleryViewer01Activity starts for a category known only
 * by uuid, then moves on to loading that category's galleries.
 */
package com.garronia.module.gallery;

import com.garronia.model.ApiError;
import com.garronia.model.GalleryCategory;
import com.garronia.model.GalleryCategoryCallback;

class CategoryLoadCallback implements GalleryCategoryCallback {

    final GalleryViewer01Activity activity;

    CategoryLoadCallback(GalleryViewer01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(GalleryCategory category, ApiError error) {
        if (error == null) {
            // The fetched category replaces the uuid-only one, so loadGalleries and screen
            // tracking use its data; on error no galleries are requested.
            activity.category = category;

            if (activity.category != null && activity.category.getName() != null && !activity.category.getName().equals("")) {
                activity.trackScreen("Gallery - " + activity.category.getName());
            }

            activity.loadGalleries();
        } else {
            activity.showAlert("Not found an information!", error.message);
        }
    }
}
