/*
 * Receives each page of recommended products for ProductRecommend01Activity and updates its paging
 * state. It advances pageIndex after a full page, marks the feed complete after a short one, and
 * hands the products to the adapter.
 */
package com.garronia.module.product_feed.recommend;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Product;
import com.garronia.model.ProductListCallback;

import java.util.List;

class ProductLoadCallback implements ProductListCallback {
    final ProductRecommend01Activity activity;

    ProductLoadCallback(ProductRecommend01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<Product> products, ApiError error) {
        if (error == null) {
            activity.hideFlagLayout();
            // A page shorter than MyApplication.pageSize is taken as the last one. With 20, a
            // page of 12 sets allLoaded and leaves pageIndex unchanged.
            if (products.size() < MyApplication.pageSize) {
                activity.allLoaded = true;
            } else {
                activity.allLoaded = false;
                activity.pageIndex++;
            }
            activity.adapter.addProducts(products);
            // onScroll can request the next page only once loading is cleared here. After an error
            // loading stays true, so only refresh sends another request, for the same pageIndex.
            activity.loading = false;
        } else {
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }
}
