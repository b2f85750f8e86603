/*
 * Receives one page of search results for ProductSearchActivity and appends it to the result list.
 * It updates endReached and pageOffset and clears isLoading. Errors show a warning for warningCode
 * and a retry dialog for any other code, leaving all paging state unchanged.
 */
package com.garronia.module.product_feed;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Product;

import java.util.List;

class ProductSearchCallback implements com.garronia.model.ProductListCallback {

    final ProductSearchActivity activity;

    ProductSearchCallback(final ProductSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<Product> products, ApiError error) {
        if (error != null) {
            if (error.code.equals(this.activity.app.warningCode)) {
                this.activity.showWarning(error.message);
            } else {
                this.activity.showRetryDialog(this.activity.getString(R.string.error), error.message);
            }
        } else {
            this.activity.hideFlagLayout();

            // A page shorter than MyApplication.pageSize ends the results; a full page advances
            // pageOffset.
            if (products.size() < MyApplication.pageSize) {
                this.activity.endReached = true;
            } else {
                this.activity.endReached = false;
                this.activity.pageOffset++;
            }

            // For example, with pageSize 20, a first page of 20 raises pageOffset by one. A second
            // page of 7 then brings the list to 27 and sets endReached.
            this.activity.products.addAll(products);
            this.activity.adapter.notifyDataSetChanged();

            this.activity.isLoading = false;
        }
    }
}
