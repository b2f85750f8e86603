/*
 * Click handler that opens ProductSearchActivity from ProductFeed08Activity with no extras.
 */
package com.garronia.module.product_feed;

import android.content.Intent;
import android.view.View;

class ProductFeed08SearchClickListener implements View.OnClickListener {
    final ProductFeed08Activity activity;

    ProductFeed08SearchClickListener(ProductFeed08Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ProductSearchActivity.class);
        // The feed is not finished, so it stays under the search screen.
        activity.startActivity(intent);
    }
}
