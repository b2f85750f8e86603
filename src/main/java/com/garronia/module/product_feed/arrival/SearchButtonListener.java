/*
 * Opens ProductSearchActivity when the search button that ProductArrival01Activity adds to its
 * header is tapped. The intent carries no extras.
 */
package com.garronia.module.product_feed.arrival;

import android.content.Intent;
import android.view.View;

import com.garronia.module.product_feed.ProductSearchActivity;

class SearchButtonListener implements View.OnClickListener {

    final ProductArrival01Activity activity;

    SearchButtonListener(ProductArrival01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(activity, ProductSearchActivity.class);
        activity.startActivity(myIntent);
    }
}
