/*
 * Receives the category list for ProductCategory01Activity. It either refreshes the grid or
 * reports the error through the activity's dialogs.
 */
package com.garronia.module.product_category;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.ProductCategory;
import com.garronia.model.ProductCategoryListCallback;

import java.util.List;

class ProductCategory01ListCallback implements ProductCategoryListCallback {
    final ProductCategory01Activity activity;

    ProductCategory01ListCallback(ProductCategory01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<ProductCategory> categories, ApiError error) {
        if(error == null) {
            this.activity.hideFlagLayout();
            // The list is cleared and refilled in place because the adapter reads this same
            // instance. notifyDataSetChanged then redraws the grid.
            this.activity.categories.clear();
            this.activity.categories.addAll(categories);
            this.activity.adapter.notifyDataSetChanged();
        } else if(error.code.equals(this.activity.app.warningCode)) {
            this.activity.showWarning(error.message);
        } else {
            // Any error whose code is not the warning code offers a retry dialog with an error
            // title.
            this.activity.showRetryDialog(this.activity.getString(R.string.error), error.message);
        }

    }
}
