/*
 * Opens the next screen when a category row is tapped. The first comma-separated entry of the
 * activity's layoutCode picks the target activity through ModuleLocator. The remaining entries are
 * passed on as its layout_code, together with the tapped category.
 */
package com.garronia.module.news_category;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.module.ModuleLocator;

class Category02ItemClickListener implements AdapterView.OnItemClickListener {
    final NewsCategory02Activity activity;

    Category02ItemClickListener(NewsCategory02Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String[] arrCode = activity.layoutCode.split(",");
        int count = arrCode.length;

        String newCode = "";
        // Example: "A,B,C" gives newCode "B,C" and the target "AActivity"; a single entry passes
        // an empty code.
        for (int i = 1; i < count; i++) {
            if (!newCode.equals("")) {
                newCode += ",";
            }
            newCode += arrCode[i];
        }

        Intent intent = new Intent().setClassName(view.getContext(),ModuleLocator.findModule(arrCode[0]+ "Activity"));
        intent.putExtra("layout_code", newCode);
        intent.putExtra("category", activity.adapter.getCategory(position));
        activity.startActivity(intent);
    }
}
