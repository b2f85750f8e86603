/*
 * Receives a page of search results for DetailPagingActivity. On success it hides the footer, sets
 * loadedAllData or advances currentPage, appends the results and refreshes the pager. On error it
 * shows a warning when the code equals warningCode, and a retry dialog otherwise.
 */
package com.garronia.module.product_feed.fragment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Product;
import com.garronia.model.ProductListCallback;

import java.util.List;

class ProductSearchPageCallback implements ProductListCallback{

    final DetailPagingActivity activity;

    ProductSearchPageCallback(DetailPagingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<Product> products, ApiError err) {
        if (err != null){
            // err.code must be non-null, since equals is called on it.
            if (err.code.equals(activity.app.warningCode)){
                activity.showWarning(err.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), err.message);
            }
        } else {
            activity.hideFooter();
            // Only a full page of pageSize items advances currentPage. Fewer items, for example
            // 7 of 20, marks everything loaded.
            if (products.size() < MyApplication.pageSize){
                activity.loadedAllData = true;
            } else {
                activity.loadedAllData = false;
                activity.currentPage++;
            }
            // The append goes after the flag update and before notifyDataSetChanged, so getCount
            // reports the new size.
            activity.products.addAll(products);
            activity.pagerAdapter.notifyDataSetChanged();
            // Clearing this only on success lets the next scroll near the end request more
            // results.
            activity.loadRequested = false;
        }
    }
}
