package com.garronia.module.contactus_category;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.module.ModuleLocator;

class ContactUsCategory01ItemClickListener implements AdapterView.OnItemClickListener {
    final ContactUsCategory01Activity activity;

    ContactUsCategory01ItemClickListener(ContactUsCategory01Activity activity) {
        this.activity = activity;
    }

    /**
     * layoutCode (the layout_code extra) is a comma list: the first token names the next module and
     * the rest are passed on. E.g. "A,B,C" opens the module found for "AActivity" with layout_code
     * "B,C". A single token passes "".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String[] tokens = activity.layoutCode.split(",");
        String code = "";
        for (int i = 1, length = tokens.length; i < length; i++) {
            if (!code.equals("")) {
                code += ",";
            }
            code += tokens[i];
        }

        Intent intent = new Intent().setClassName(view.getContext(), ModuleLocator.findModule(tokens[0] + "Activity"));
        intent.putExtra("layout_code", code);
        // position indexes activity.categories, the same list the grid draws from.
        intent.putExtra("category", activity.adapter.getCategory(position));
        activity.startActivity(intent);
    }
}
