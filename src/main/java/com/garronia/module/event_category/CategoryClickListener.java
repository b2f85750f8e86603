/*
 * Opens the next screen when a category row is tapped: the first comma-separated entry of the
 * activity's layout code names the module to launch, and the rest goes on as that module's layout
 * code along with the tapped category.
 */
package com.garronia.module.event_category;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.module.ModuleLocator;

class CategoryClickListener implements AdapterView.OnItemClickListener {
    final EventCategory01Activity activity;

    CategoryClickListener(EventCategory01Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        String[] split = activity.layoutCode.split(",");
        String layoutCode = "";
        // Rejoins the entries from index 1 on, so "A,B,C" launches the module found for
        // "AActivity" with layout_code "B,C", and a lone "A" passes an empty string.
        for (int i = 1, length = split.length; i < length; i++) {
            if (!layoutCode.equals("")) layoutCode += ",";
            layoutCode += split[i];
        }

        Intent intent = new Intent()
                .setClassName(view.getContext(), ModuleLocator.findModule(split[0] + "Activity"));
        intent.putExtra("layout_code", layoutCode);
        intent.putExtra("category", activity.adapter.getCategory(position));
        activity.startActivity(intent);
    }
}
