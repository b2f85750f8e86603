/*
 * Renders the rows of the website action menu for the dialog built in WebsiteActivity.showMenu,
 * each row showing an item's title with its icon at the left and medium text.
 */
package com.garronia.module.website;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class MenuAdapter extends ArrayAdapter<MenuItem> {
    final WebsiteActivity activity;
    /**
     * Rows are drawn from this array, not from the one given to the superclass; showMenu passes
     * the same array for both, so positions line up.
     */
    final MenuItem[] items;

    MenuAdapter(WebsiteActivity websiteActivity, Context context, int layoutResourceId, int textViewResourceId, MenuItem[] menuItems, MenuItem[] amenuItems) {
        super(context, layoutResourceId, textViewResourceId, menuItems);
        activity = websiteActivity;
        items = amenuItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row layout; its text and icon are then overwritten
        // from items.
        View view = super.getView(position, convertView, parent);

        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setText(items[position].title);
        textView.setCompoundDrawablesWithIntrinsicBounds(items[position].iconRes, 0, 0, 0);
        // The context-free setTextAppearance overload exists only from API 23 (M); older versions
        // need the one taking a context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(android.R.style.TextAppearance_Medium);
        } else {
            textView.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
        }
        // Converts 8dp to pixels rounding to nearest: at density 2.0, 8 × 2 + 0.5 = 16.5 truncates
        // to 16 px; at 1.5, 12.5 gives 12 px.
        textView.setCompoundDrawablePadding((int) ((activity.getResources().getDisplayMetrics().density * 8F) + 0.5F));

        return view;
    }

}
