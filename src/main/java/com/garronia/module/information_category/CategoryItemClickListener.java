/*
 * Opens the next screen when a grid category is tapped. The first entry of the activity's
 * layoutCode chooses the screen, and the tapped category and the remaining entries are passed to
 * it.
 */
package com.garronia.module.information_category;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.module.ModuleLocator;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final InformationCategory01Activity activity;

    CategoryItemClickListener(InformationCategory01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first code names the next screen; the remaining codes are passed on to it.
        String[] code = activity.layoutCode.split(",");
        String title = code[0];
        int size = code.length;
        String token = "";
        // For example, "A01,B02,C03" gives title "A01" and token "B02,C03". A single code leaves
        // token as "".
        for(int i = 1; i < size; i++){
            if(!token.equals("")){
                token += ",";
            }
            token += code[i];
        }
        // The class name comes from ModuleLocator, looked up as the title followed by "Activity".
        Intent intent = new Intent().setClassName(view.getContext(), ModuleLocator.findModule(title + "Activity"));
        intent.putExtra("layout_code", token);
        // The category is read from the adapter by position because item ids are all 0.
        intent.putExtra("category", activity.adapter.getCategory(position));
        activity.startActivity(intent);
    }
}
