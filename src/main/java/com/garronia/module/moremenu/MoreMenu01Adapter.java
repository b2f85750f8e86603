/*
 * Supplies grid cells for MoreMenu01Activity, one per entry of the activity's tabs list, each
 * showing the tab name in the app accent color and the tab's inactive icon. Cells are recycled
 * through a MoreMenu01ViewHolder stored as the view's tag.
 */
package com.garronia.module.moremenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ThemeSpecTab;

import java.io.File;

import com.garronia.util.ImageLoader;

class MoreMenu01Adapter extends BaseAdapter {
    final MoreMenu01Activity activity;

    private LayoutInflater inflater;

    public MoreMenu01Adapter(MoreMenu01Activity activity, Context context) {
        super();
        this.activity = activity;

        inflater = LayoutInflater.from(context);
    }

    public ThemeSpecTab getTab(int index) {
        // Reads the activity's current list each time instead of keeping its own copy, so a
        // replaced tabs list shows on the next refresh.
        return activity.tabs.get(index);
    }

    @Override
    public int getCount() {
        // A null list counts as empty so the grid shows no cells instead of failing.
        return activity.tabs == null ? 0 : activity.tabs.size();
    }

    @Override
    public Object getItem(int i) {
        return getTab(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0; the click listener goes by position, not by id.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        MoreMenu01ViewHolder holder;
        // Child views are looked up only when a cell is first inflated; a recycled cell reuses the
        // holder taken from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_moremenu_01, parent, false);
            holder = new MoreMenu01ViewHolder(this);
            holder.textView = (TextView) convertView.findViewById(R.id.lblItem);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imgItem);
        } else {
            holder = (MoreMenu01ViewHolder) convertView.getTag();
        }

        convertView.setTag(holder);
        ThemeSpecTab tab = activity.tabs.get(i);

        holder.textView.setText(tab.tabName);
        holder.textView.setTextColor(activity.app.accentColor);

        // The icon path joins appDataDir and inactiveIconImage, e.g. "img" and "home.png" give
        // "img/home.png". The bitmap is loaded on every bind.
        holder.imageView.setImageBitmap(ImageLoader.loadBitmap(activity.app.appDataDir + File.separator + tab.inactiveIconImage));
        return convertView;
    }
}
