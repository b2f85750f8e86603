/*
 * Opens the product search screen when the search button that ProductRecommend01Activity adds to
 * its header is tapped; no extras are passed from the feed.
 */
package com.garronia.module.product_feed.recommend;

import android.content.Intent;
import android.view.View;

import com.garronia.module.product_feed.ProductSearchActivity;

class SearchButtonClickListener implements View.OnClickListener {

    final ProductRecommend01Activity activity;

    SearchButtonClickListener(ProductRecommend01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ProductSearchActivity.class);
        activity.startActivity(intent);
    }
}
