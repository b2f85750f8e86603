/*
 * Click handler for the header search button that opens ProductSearchActivity from
 * ProductCategory07Activity.
 */
package com.garronia.module.product_category;

import android.content.Intent;
import android.view.View;

import com.garronia.module.product_feed.ProductSearchActivity;

class ProductCategory07SearchListener implements View.OnClickListener {
    final ProductCategory07Activity activity;

    ProductCategory07SearchListener(ProductCategory07Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ProductSearchActivity.class);
        this.activity.startActivity(intent);
    }

}
