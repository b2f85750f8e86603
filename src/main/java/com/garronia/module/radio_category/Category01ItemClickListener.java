/*
 * Opens the next screen in a module chain when a grid cell is tapped. The first entry of the
 * activity's layoutCode picks the target activity through ModuleLocator. The remaining entries
 * travel on as its layout_code, and the tapped category goes along under "category".
 */
package com.garronia.module.radio_category;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.module.ModuleLocator;

class Category01ItemClickListener implements AdapterView.OnItemClickListener {
    final RadioCategory01Activity activity;
    Category01ItemClickListener(RadioCategory01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // layoutCode is a comma-separated module chain: "A,B,C" opens AActivity and passes "B,C"
        // on. A single entry passes "".
        String[] stacks = activity.layoutCode.split(",");
        String next_token = "";
        for (int i = 1; i < stacks.length; i += 1) {
            if (!next_token.equals("")) {
                next_token += ",";
            }
            next_token += stacks[i];
        }

        Intent intent = new Intent().setClassName(view.getContext(), ModuleLocator.findModule(stacks[0] + "Activity"));
        intent.putExtra("layout_code", next_token);
        // The category is looked up by position, since the adapter gives every row id 0.
        intent.putExtra("category", activity.adapter.getCategory(position));
        activity.startActivity(intent);
    }
}
