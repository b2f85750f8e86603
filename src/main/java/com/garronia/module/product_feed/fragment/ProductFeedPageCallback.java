/*
 * Receives one page of products for the paging activity. On success it hides the footer, updates
 * loadedAllData and currentPage, appends the products, refreshes the pager adapter and clears
 * loadRequested. On error it shows a warning or a retry dialog.
 */
package com.garronia.module.product_feed.fragment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Product;
import com.garronia.model.ProductListCallback;

import java.util.List;

class ProductFeedPageCallback implements ProductListCallback {

    final DetailPagingActivity activity;

    ProductFeedPageCallback(DetailPagingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<Product> products, ApiError err) {

        // err.code must be non-null, since equals is called on it.
        if (err != null) {

            // Only warningCode gets a plain warning. Every other error offers a retry dialog.
            if (err.code.equals(activity.app.warningCode)) {
                activity.showWarning(err.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), err.message);
            }

        } else {

            activity.hideFooter();

            // When fewer than pageSize products arrive, for example 5 of 20, paging stops and
            // currentPage stays.
            if (products.size() < MyApplication.pageSize) {
                activity.loadedAllData = true;
            } else {
                activity.loadedAllData = false;
                activity.currentPage++;
            }

            // The products are appended before notifyDataSetChanged so the adapter's getCount
            // already sees the new size.
            activity.products.addAll(products);
            activity.pagerAdapter.notifyDataSetChanged();
            // Clearing this flag lets DetailPageChangeListener request the next page again.
            activity.loadRequested = false;

        }

    }
}
