/*
 * Opens the next module when a category row is tapped, handing it the rest of the layout code and
 * the chosen category.
 */
package com.garronia.module.ebook_category;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.module.ModuleLocator;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final EBookCategory01Activity activity;

    CategoryItemClickListener(EBookCategory01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String token = activity.layoutCode;
        String[] tokens = token.split(",");
        String newToken = "";

        // The first token names the next module, the rest is passed on to it
        for (int j = 1, n = tokens.length; j < n; j++) {
            // A comma is added only once newToken is non-empty. So "A,B,C" passes "B,C", but
            // leading empty tokens vanish: "A,,C" passes "C". A single token passes "".
            if (!newToken.equals("")) {
                newToken += ",";
            }

            newToken += tokens[j];
        }

        Intent menuIntent = new Intent().setClassName(view.getContext(), ModuleLocator.findModule(tokens[0] + "Activity"));
        menuIntent.putExtra("layout_code", newToken);
        menuIntent.putExtra("category", activity.adapter.getCategory(i));

        activity.startActivity(menuIntent);
    }
}
