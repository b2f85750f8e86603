/*
 * Handles a category load. On success it stores the category on the activity, tracks the screen
 * under the category name and reloads the feed. On failure it shows an alert.
 */
package com.garronia.module.product_feed;

import com.garronia.model.ApiError;
import com.garronia.model.ProductCategory;
import com.garronia.model.ProductCategoryCallback;

class ProductFeed10CategoryCallback implements ProductCategoryCallback {

    final ProductFeed10Activity activity;

    ProductFeed10CategoryCallback(final ProductFeed10Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ProductCategory category, ApiError error) {
        if (error == null) {
            // Stored first, because the tracking check below reads the category back from the
            // activity.
            this.activity.category = category;

            // Screen tracking is skipped for a null category or a null or empty name.
            if (this.activity.category != null
                    && this.activity.category.name != null
                    && !this.activity.category.name.equals("")) {
                this.activity.trackScreen("Product Category - " + this.activity.category.name);
            }

            // The feed is refreshed even when the loaded category is null.
            this.activity.refresh(null);
        } else {
            // On error the previous category stays in place and no refresh happens.
            this.activity.showAlert("Not found a product category!", error.message);
        }
    }
}
