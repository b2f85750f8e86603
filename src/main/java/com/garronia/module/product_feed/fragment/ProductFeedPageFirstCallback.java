/*
 * Handles a product-list reply for DetailPagingActivity. A successful list first sets the paging
 * flags, is then appended to the activity's products, and the adapter is told to refresh. An error
 * whose code equals warningCode shows a warning, and any other error shows a retry dialog.
 */
package com.garronia.module.product_feed.fragment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Product;
import com.garronia.model.ProductListCallback;

import java.util.List;

 class ProductFeedPageFirstCallback implements ProductListCallback {

    final DetailPagingActivity activity;

    ProductFeedPageFirstCallback(DetailPagingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<Product> products, ApiError err) {
        // On success products must be non-null, because its size is read right away.
        if (err == null) {
            activity.hideFooter();
            // A full page of pageSize items, for example 20, advances currentPage. A short page
            // sets loadedAllData.
            if (products.size() < MyApplication.pageSize) {
                activity.loadedAllData = true;
            } else {
                activity.loadedAllData = false;
                activity.currentPage++;
            }
            activity.products.addAll(products);
            activity.pagerAdapter.notifyDataSetChanged();
            // Reset only on success, which lets scrolling near the end ask for another page.
            activity.loadRequested = false;
        } else {
            // err.code must be non-null, since equals is called on it.
            if (err.code.equals(activity.app.warningCode)){
                activity.showWarning(err.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), err.message);
            }
        }
    }
}
