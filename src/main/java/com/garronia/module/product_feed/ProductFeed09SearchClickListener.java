/*
 * Opens the product search screen when the control it is attached to is clicked.
 */
package com.garronia.module.product_feed;

import android.content.Intent;
import android.view.View;

class ProductFeed09SearchClickListener implements View.OnClickListener {

    final ProductFeed09Activity activity;

    ProductFeed09SearchClickListener(final ProductFeed09Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens search on top of this activity, which stays in the back stack.
        Intent intent = new Intent(this.activity, ProductSearchActivity.class);
        // The intent carries no extras, so search starts with nothing from the feed.
        this.activity.startActivity(intent);
    }
}
