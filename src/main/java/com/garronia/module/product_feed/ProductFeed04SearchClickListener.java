/*
 * Click handler that opens ProductSearchActivity from ProductFeed04Activity with no extras. The
 * feed is not finished, so it stays below the search screen.
 */
package com.garronia.module.product_feed;

import android.content.Intent;
import android.view.View;

class ProductFeed04SearchClickListener implements View.OnClickListener {
    final ProductFeed04Activity activity;

    ProductFeed04SearchClickListener(ProductFeed04Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ProductSearchActivity.class);
        activity.startActivity(intent);
    }
}
