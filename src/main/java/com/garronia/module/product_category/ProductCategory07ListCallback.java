/*
 * Delivers the requested categories to ProductCategory07Activity. On success it refills the
 * activity's products list and redraws the list; on failure it shows a warning or a retry dialog.
 */
package com.garronia.module.product_category;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.ProductCategory;
import com.garronia.model.ProductCategoryListCallback;

import java.util.List;

class ProductCategory07ListCallback implements ProductCategoryListCallback {
    final ProductCategory07Activity activity;

    ProductCategory07ListCallback(ProductCategory07Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<ProductCategory> categories, ApiError error) {
        if(error == null) {
            // Hides the network-failure layout once data has arrived.
            this.activity.hideFlagLayout();
            // Refilled in place because ProductCategory07Adapter reads this same list.
            this.activity.products.clear();
            this.activity.products.addAll(categories);
            this.activity.productAdapter.notifyDataSetChanged();
        } else if(error.code.equals(this.activity.app.warningCode)) {
            this.activity.showWarning(error.message);
        } else {
            // Any error other than the warning code offers a retry dialog.
            this.activity.showRetryDialog(this.activity.getString(R.string.error), error.message);
        }

    }
}
