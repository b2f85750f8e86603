/*
 * Click handler that opens ProductSearchActivity from ProductCategory03Activity; the clicked view
 * is not used.
 */
package com.garronia.module.product_category;

import android.content.Intent;
import android.view.View;

import com.garronia.module.product_feed.ProductSearchActivity;

class ProductCategory03SearchListener implements View.OnClickListener {
    final ProductCategory03Activity activity;

    ProductCategory03SearchListener(ProductCategory03Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ProductSearchActivity.class);
        this.activity.startActivity(intent);
    }

}
