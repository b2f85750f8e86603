/*
 * Handles one page of new-arrival products for ProductArrival01Activity. On success it updates the
 * paging fields that the activity's scroll listener reads and appends the page to the list. On
 * failure it shows a warning or a retry dialog.
 */
package com.garronia.module.product_feed.arrival;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Product;
import com.garronia.model.ProductListCallback;

import java.util.List;

class ArrivalProductCallback implements ProductListCallback {

    final ProductArrival01Activity activity;

    ArrivalProductCallback(ProductArrival01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<Product> products, ApiError error) {
        if (error == null) {
            // A successful page hides flagLayout, the network-failure view found in
            // applyBackgrounds.
            activity.hideFlagLayout();

            // A page shorter than pageSize is the last one. Example: with 20, a page of 20 items
            // advances currentPage, and a page of 7 sets allLoaded.
            if (products.size() < MyApplication.pageSize) {
                activity.allLoaded = true;
            } else {
                activity.allLoaded = false;
                activity.currentPage += 1;
            }

            // Products are appended, so earlier pages stay in the list in the order they were
            // loaded.
            activity.adapter.addProducts(products);
            // loading is cleared only on success. After an error, onScroll never asks again, and
            // only refresh requests the page once more.
            activity.loading = false;
        } else {
            if (error.code.equals(activity.app.warningCode))
                activity.showWarning(error.message);
            else
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
        }
    }
}
