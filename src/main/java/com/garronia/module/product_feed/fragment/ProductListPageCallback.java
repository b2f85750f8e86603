/*
 * Applies one page of fetched products to DetailPagingActivity. A success advances or ends paging,
 * extends the shared products list and refreshes the pager. A failure shows either a warning or a
 * retry dialog with the error's message.
 */
package com.garronia.module.product_feed.fragment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Product;
import com.garronia.model.ProductListCallback;

import java.util.List;

class ProductListPageCallback implements ProductListCallback{
    final DetailPagingActivity activity;

    ProductListPageCallback(DetailPagingActivity activity) {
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
            // A page reaching pageSize items, for example 20 of 20, moves currentPage on. A
            // shorter one sets loadedAllData.
            if (products.size() < MyApplication.pageSize){
                activity.loadedAllData = true;
            } else {
                activity.loadedAllData = false;
                activity.currentPage++;
            }
            // An empty list, 0 items, falls below any positive pageSize, so it also ends paging
            // before the append.
            activity.products.addAll(products);
            activity.pagerAdapter.notifyDataSetChanged();
            // Cleared last on the success path, so a further page can be requested once the pager
            // has the new items.
            activity.loadRequested = false;

        }
    }
}
