/*
 * Opens the next module when a list row is tapped. The activity's layoutCode is split so its first
 * entry names the target activity and the rest become that activity's layout_code.
 */
package com.garronia.module.radio_category;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.module.ModuleLocator;

class Category02ItemClickListener implements AdapterView.OnItemClickListener {
    final RadioCategory02Activity activity;
    Category02ItemClickListener(RadioCategory02Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String[] stacks = activity.layoutCode.split(",");
        String next_token = "";
        // Rejoins the entries after the first. Empty entries add no comma while nothing has been
        // collected yet, so "A,,C" passes just "C" on.
        for (int i = 1; i < stacks.length; i += 1) {
            if (!next_token.equals("")) {
                next_token += ",";
            }
            next_token += stacks[i];
        }

        Intent intent = new Intent().setClassName(view.getContext(), ModuleLocator.findModule(stacks[0] + "Activity"));
        intent.putExtra("layout_code", next_token);
        intent.putExtra("category", activity.adapter.getCategory(position));
        activity.startActivity(intent);
    }
}
