/*
 * Opens the next screen when a grid cell is tapped, passing along the tapped category and what
 * remains of the layout path.
 */
package com.garronia.module.location_category;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.module.ModuleLocator;

class Category01ItemClickListener implements AdapterView.OnItemClickListener {

    final LocationCategory01Activity activity;

    Category01ItemClickListener(LocationCategory01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // generate nextLayoutCode
        String[] tmp = activity.layoutCode.split(",");

        // The first comma-separated entry of layoutCode picks the next activity, and the rest is
        // joined back together with commas. For example, "A,B,C" opens the class found for
        // "AActivity" and passes layout_code "B,C". A code with a single entry passes an empty
        // string.
        String nextLowerTreeNode = "";
        for (int i = 1, len = tmp.length; i < len; i++) {
            if (!nextLowerTreeNode.equals("")) {
                nextLowerTreeNode += ",";
            }
            nextLowerTreeNode += tmp[i];
        }

        Intent myIntent = new Intent().setClassName(
                view.getContext(),
                ModuleLocator.findModule(tmp[0]+"Activity")
        );
        myIntent.putExtra("layout_code", nextLowerTreeNode);
        // The category is fetched by position from the adapter, because every row id is 0.
        myIntent.putExtra("category", activity.adapter.getCategory(position));

        activity.startActivity(myIntent);
    }
}
