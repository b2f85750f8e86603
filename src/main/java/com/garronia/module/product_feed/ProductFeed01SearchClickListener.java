/*
 * Click handler that opens ProductSearchActivity from ProductFeed01Activity with no extras. It
 * does not finish the feed, so the feed stays beneath the search screen.
 */
package com.garronia.module.product_feed;

import android.content.Intent;
import android.view.View;

class ProductFeed01SearchClickListener implements View.OnClickListener {
    final ProductFeed01Activity activity;

    ProductFeed01SearchClickListener(ProductFeed01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ProductSearchActivity.class);
        activity.startActivity(intent);
    }
}
