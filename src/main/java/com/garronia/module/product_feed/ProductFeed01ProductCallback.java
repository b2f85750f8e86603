/*
 * Handles each page of products for ProductFeed01Activity. On success it hides the flag layout,
 * updates the end-of-list flag and page counter, appends the page to the adapter and clears
 * isLoading. On failure it shows a warning or a retry dialog.
 */
package com.garronia.module.product_feed;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Product;
import com.garronia.model.ProductListCallback;

import java.util.List;

class ProductFeed01ProductCallback implements ProductListCallback {
    final ProductFeed01Activity activity;

    ProductFeed01ProductCallback(ProductFeed01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<Product> list, ApiError err) {
        if (err == null) {
            activity.hideFlagLayout();
            // A page shorter than MyApplication.pageSize counts as the last. For example, with
            // 20, a 12-item page sets reachedEnd and keeps pageNumber, while a 20-item page
            // advances it.
            if (list.size() < MyApplication.pageSize) {
                activity.reachedEnd = true;
            } else {
                activity.reachedEnd = false;
                activity.pageNumber++;
            }
            activity.adapter.addProducts(list);
            // isLoading is reset only on the success path; the error branch leaves it unchanged.
            activity.isLoading = false;
        } else {
            // Only warningCode gets the plain warning; any other code offers a retry.
            if (err.code.equals(activity.app.warningCode)) {
                activity.showWarning(err.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), err.message);
            }
        }
    }
}
