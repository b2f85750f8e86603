/*
 * Opens ProductSearchActivity when the feed's search view is tapped; it ignores which view was
 * clicked and leaves the feed on the back stack.
 */
package com.garronia.module.product_feed;

import android.content.Intent;
import android.view.View;

class ProductFeed06SearchClickListener implements View.OnClickListener
{
    final ProductFeed06Activity activity;

    ProductFeed06SearchClickListener(ProductFeed06Activity activity)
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
