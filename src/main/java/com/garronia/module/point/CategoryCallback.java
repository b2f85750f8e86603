package com.garronia.module.point;

import com.garronia.model.ApiError;
import com.garronia.model.PointItemCategory;
import com.garronia.model.PointItemCategoryCallback;

/**
 * Stores the fetched category on Point01Activity, tracks it by name and loads its items.
 */
class CategoryCallback implements PointItemCategoryCallback {

    final Point01Activity activity;

    CategoryCallback(Point01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPointItemCategoryResult(PointItemCategory category, ApiError error) {

        if (error == null) {
            // This is assigned even when category is null, which clears any earlier selection.
            activity.selectedCategory = category;

            // A null category, null name or empty name skips the tracking.
            if(activity.selectedCategory != null && activity.selectedCategory.name != null && !activity.selectedCategory.name.equals("")) {
                String screenName = "Point Redemption Category - " + activity.selectedCategory.name;

                activity.trackScreen(screenName);
            }

            // The items are loaded on every success, whether or not the screen was tracked.
            activity.loadPointItems();

        } else {
            // error

            activity.showAlert("Not found a point redemption category!", error.message);

        }

    }
}
