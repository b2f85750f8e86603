/*
 * Opens the next screen when a grid category is tapped. The first comma-separated code of the
 * activity's layoutCode picks the module activity, and the tapped category goes along as the
 * "category" extra.
 */
package com.garronia.module.video_category;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.module.ModuleLocator;

class Category01ItemClickListener implements AdapterView.OnItemClickListener {
    final VideoCategory01Activity outer;

    Category01ItemClickListener(VideoCategory01Activity outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first code names the next module, the remaining codes are passed on to it.
        String[] ids = outer.layoutCode.split(",");
        String nextToken = "";
        int size = ids.length;

        // Rejoins the codes from index 1 on. For example, "A,B,C" gives "B,C", and a lone "A"
        // gives an empty string.
        for (int i = 1; i < size; i++) {
            if (!nextToken.equals("")) {
                nextToken += ",";
            }

            nextToken += ids[i];
        }

        // For example, code "A" is looked up as "AActivity".
        Intent intent = new Intent().setClassName(view.getContext(), ModuleLocator.findModule(ids[0] + "Activity"));

        intent.putExtra("layout_code", nextToken);
        intent.putExtra("category", outer.adapter.getCategory(position));
        outer.startActivity(intent);
    }
}
