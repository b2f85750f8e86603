/*
 * Takes the feed's category and, on success, stores it on the activity, records a screen view
 * named after it and starts a product load with refresh(null). The load starts even when the
 * category is null or unnamed; only the tracking is skipped then.
 */
package com.garronia.module.product_feed;

import com.garronia.model.ApiError;
import com.garronia.model.ProductCategory;
import com.garronia.model.ProductCategoryCallback;

class ProductFeed07CategoryListener implements ProductCategoryCallback
{
    final ProductFeed07Activity activity;

    ProductFeed07CategoryListener(ProductFeed07Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(ProductCategory category, ApiError error)
    {
        if (error == null)
        {
            activity.category = category;
            if(activity.category != null && activity.category.name != null && !activity.category.name.equals("")){
                activity.trackScreen("Product Category - "+ activity.category.name);
            }
            activity.refresh(null);
        } else
        {
            // On an error the category is left unchanged and no load starts.
            activity.showAlert("Not found a product category!", error.message);
        }
    }
}
