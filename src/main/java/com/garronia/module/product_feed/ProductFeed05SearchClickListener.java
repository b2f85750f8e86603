/*
 * Opens ProductSearchActivity when the feed's search view is tapped; it ignores which view was
 * clicked and leaves the feed screen on the back stack.
 */
package com.garronia.module.product_feed;

import android.content.Intent;
import android.view.View;

class ProductFeed05SearchClickListener implements View.OnClickListener
{
    final ProductFeed05Activity activity;

    ProductFeed05SearchClickListener(ProductFeed05Activity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, ProductSearchActivity.class);
        activity.startActivity(intent);
    }
}
