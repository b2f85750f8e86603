/*
 * Opens the next screen when a row of ProductCategory07Activity's list is tapped. The first entry
 * of the comma-separated layout code chooses the destination activity, and the remaining entries
 * are forwarded with the tapped category.
 */
package com.garronia.module.product_category;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.module.ModuleLocator;

class ProductCategory07CategoryClickListener implements AdapterView.OnItemClickListener {
    final ProductCategory07Activity activity;

    ProductCategory07CategoryClickListener(ProductCategory07Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String[] layoutCodes = this.activity.layoutCode.split(",");
        int count = layoutCodes.length;
        String remainingCodes = "";

        // The first code selects the next screen, the rest is passed on to it
        for(int index = 1; index < count; ++index) {
            if(!remainingCodes.equals("")) {
                remainingCodes = remainingCodes + ",";
            }

            remainingCodes = remainingCodes + layoutCodes[index];
        }

        // Example: layout code "A,B" starts the class found for "AActivity" with layout_code "B".
        // A lone "A" forwards an empty string.
        Intent intent = (new Intent()).setClassName(view.getContext(), ModuleLocator.findModule(layoutCodes[0] + "Activity"));
        intent.putExtra("layout_code", remainingCodes);
        // The category is fetched by position through productAdapter because every row id is 0.
        intent.putExtra("category", this.activity.productAdapter.getProduct(position));
        this.activity.startActivity(intent);
    }
}
