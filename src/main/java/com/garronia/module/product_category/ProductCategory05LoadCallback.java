/*
 * Applies a loaded category list to ProductCategory05Activity. On success the activity's list is
 * replaced and the grid is refreshed. On failure the warning code shows a warning, and any other
 * code shows a retry dialog titled with the error string.
 */
package com.garronia.module.product_category;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ProductCategory;
import com.garronia.model.ProductCategoryListCallback;
import com.garronia.model.ApiError;

import java.util.List;

class ProductCategory05LoadCallback implements ProductCategoryListCallback {

    final ProductCategory05Activity activity;

    ProductCategory05LoadCallback(ProductCategory05Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<ProductCategory> list, ApiError error) {
        if (error == null) {
        	// Clearing before addAll makes a new result replace the old one rather than append to
        	// it. The list must be non-null, and an empty list leaves the grid empty.
        	this.activity.categories.clear();
        	// The adapter is notified only after the list changes.
        	this.activity.hideFlagLayout();
            this.activity.categories.addAll(list);
            this.activity.adapter.notifyDataSetChanged();
            
        } else {
        	 if (error.code.equals(this.activity.app.warningCode)) {
        		 this.activity.showWarning(error.message);
        	 } else {
        		 this.activity.showRetryDialog(this.activity.getString(R.string.error), error.message);
        	 }
        }
    }
}
