package com.garronia.module.product_feed;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Product;
import com.garronia.model.ProductListCallback;

import java.util.List;

class ProductFeed04ProductCallback implements ProductListCallback {
    final ProductFeed04Activity activity;

    ProductFeed04ProductCallback(ProductFeed04Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<Product> list, ApiError err) {
        if (err == null) {
            activity.hideFlagLayout();
            // allLoaded becomes true when the page is shorter than MyApplication.pageSize, and
            // page advances only on a full page. For example, with 20, a 20-item page moves page
            // forward.
            if (list.size() < MyApplication.pageSize) {
                activity.allLoaded = true;
            } else {
                activity.allLoaded = false;
                activity.page++;
            }
            // The grid adapter reads activity.products directly, so it must be notified after the
            // append.
            activity.products.addAll(list);
            activity.adapter.notifyDataSetChanged();
            activity.refreshing = false;
        } else {
            if (err.code.equals(activity.app.warningCode)) {
                activity.showWarning(err.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), err.message);
            }
        }
    }
}
