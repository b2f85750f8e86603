/*
 * Appends a fetched page of products to the paging activity's list. It updates the end-of-data
 * flag and page counter, notifies the pager adapter and releases loadRequested. An error reply
 * instead shows a warning for warningCode or a retry dialog otherwise.
 */
package com.garronia.module.product_feed.fragment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Product;
import com.garronia.model.ProductListCallback;

import java.util.List;

class ProductPageAppendCallback implements ProductListCallback{
    final DetailPagingActivity activity;

    ProductPageAppendCallback(DetailPagingActivity activity) {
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
            // On success products must be non-null, because its size is read below.
            activity.hideFooter();
            // A page shorter than pageSize ends paging. With 20, a 12-item page stops it and a
            // 20-item page advances currentPage.
            if (products.size() < MyApplication.pageSize){
                activity.loadedAllData = true;
            } else {
                activity.loadedAllData = false;
                activity.currentPage++;
            }
            activity.products.addAll(products);
            activity.pagerAdapter.notifyDataSetChanged();
            // Releasing the flag allows DetailPageChangeListener to trigger the next load.
            activity.loadRequested = false;
        }
    }
}
