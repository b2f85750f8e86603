/*
 * Links the category request to the product request of ProductFeed08Activity. Success stores the
 * result on activity.category, records the screen and loads products. Failure shows an alert and
 * loads nothing.
 */
package com.garronia.module.product_feed;

import com.garronia.model.ApiError;
import com.garronia.model.ProductCategory;
import com.garronia.model.ProductCategoryCallback;

/**
 * Stores the fetched category, then starts the product load through refresh.
 */
class ProductFeed08CategoryCallback implements ProductCategoryCallback {
    final ProductFeed08Activity activity;

    ProductFeed08CategoryCallback(ProductFeed08Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ProductCategory result, ApiError err) {
        if (err == null) {
            // A null result is still stored, and refresh still runs.
            activity.category = result;
            // Tracking is skipped for a null category or a null or empty name.
            if (activity.category != null && activity.category.name != null && !activity.category.name.equals("")) {
                activity.trackScreen("Product Category - " + activity.category.name);
            }
            // Products load only after the category is stored, and never when the category request
            // failed.
            activity.refresh(null);
        } else {
            // The title is a fixed English string, not a string resource.
            activity.showAlert("Not found a product category!", err.message);
        }
    }
}
