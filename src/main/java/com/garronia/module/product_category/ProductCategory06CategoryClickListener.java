/*
 * Opens the next screen for one tapped cell of ProductCategory06Activity's grid, using the
 * position fixed when ProductCategory06Adapter.getView created this listener. The first entry of
 * the activity's comma-separated layout code names the destination, and the rest is forwarded with
 * the category.
 */
package com.garronia.module.product_category;

import android.content.Intent;
import android.view.View;

import com.garronia.module.ModuleLocator;

class ProductCategory06CategoryClickListener implements View.OnClickListener {
    final ProductCategory06Adapter adapter;
    /**
     * The position of the cell at bind time, used at tap time to fetch the category.
     */
    final int position;

    ProductCategory06CategoryClickListener(ProductCategory06Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String[] layoutCodes = this.adapter.activity.layoutCode.split(",");
        int count = layoutCodes.length;
        String remainingCodes = "";

        // The first code selects the next screen, the rest is passed on to it
        for(int index = 1; index < count; ++index) {
            if(!remainingCodes.equals("")) {
                remainingCodes = remainingCodes + ",";
            }

            remainingCodes = remainingCodes + layoutCodes[index];
        }

        // Example: layout code "X,Y" starts the class found for "XActivity" with layout_code "Y".
        // With only "X", the forwarded code is empty.
        Intent intent = (new Intent()).setClassName(view.getContext(), ModuleLocator.findModule(layoutCodes[0] + "Activity"));
        intent.putExtra("layout_code", remainingCodes);
        // The category is read at tap time through the activity's adapter field, using the stored
        // position.
        intent.putExtra("category", this.adapter.activity.adapter.getProduct(this.position));
        this.adapter.activity.startActivity(intent);
    }
}
