/*
 * Handles one page of the product feed. It hides the flag layout, decides from the page length
 * whether more pages remain, appends the page to the activity's list and redraws. Errors show a
 * warning or a retry dialog instead.
 */
package com.garronia.module.product_feed;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Product;
import com.garronia.model.ProductListCallback;

import java.util.List;

class ProductFeed10ProductsCallback implements ProductListCallback {

    final ProductFeed10Activity activity;

    ProductFeed10ProductsCallback(final ProductFeed10Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<Product> products, ApiError error) {
        if (error == null) {
            this.activity.hideFlagLayout();

            // A page shorter than MyApplication.pageSize ends the feed; a full page advances
            // pageOffset for the next request.
            if (products.size() < MyApplication.pageSize) {
                // With pageSize 20, a page of 7 sets endReached and leaves pageOffset as it is. A
                // page of exactly 20 raises pageOffset by one, so the next load may return 0
                // items, which then ends the feed.
                this.activity.endReached = true;
            } else {
                this.activity.endReached = false;
                this.activity.pageOffset++;
            }

            // Append before notifyDataSetChanged, since the adapter reads activity.products
            // directly.
            this.activity.products.addAll(products);
            this.activity.adapter.notifyDataSetChanged();

            // isLoading is cleared only on success; the error branches leave it as it was.
            this.activity.isLoading = false;
        } else {
            if (error.code.equals(this.activity.app.warningCode)) {
                this.activity.showWarning(error.message);
            } else {
                // Any code other than warningCode, sessionExpiredCode included, gets the retry
                // dialog here.
                this.activity.showRetryDialog(this.activity.getString(R.string.error), error.message);
            }
        }
    }
}
