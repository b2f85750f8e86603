/*
 * Takes a batch of products for the feed, appends it to activity.products and tells the adapter to
 * redraw. On success it updates allLoaded and page and clears refreshing, which lets
 * ProductFeed07ScrollListener ask for more. On an error it shows a warning for warningCode and a
 * retry dialog for any other code.
 */
package com.garronia.module.product_feed;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Product;
import com.garronia.model.ProductListCallback;

import java.util.List;

class ProductFeed07ProductListener implements ProductListCallback
{
    final ProductFeed07Activity activity;

    ProductFeed07ProductListener(ProductFeed07Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(List<Product> products, ApiError error)
    {
        if (error == null) {
            activity.hideFlagLayout();
            // A batch shorter than MyApplication.pageSize sets allLoaded. Only a full batch clears
            // it and advances page for the next request.
            if (products.size() < MyApplication.pageSize){
                activity.allLoaded = true;
            }
            else {
                activity.allLoaded = false;
                activity.page++;
            }
            // Appending keeps earlier pages, and notifyDataSetChanged must follow so the grid's
            // count matches the list.
            activity.products.addAll(products);
            activity.adapter.notifyDataSetChanged();
            activity.refreshing = false;
        } else {
            // On this branch products, page and refreshing keep their values.
            if(error.code.equals(activity.app.warningCode)){
                activity.showWarning(error.message);
            }
            else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }
}
