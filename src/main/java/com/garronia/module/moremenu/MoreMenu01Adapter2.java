/*
 * Supplies rows for a list backed by the owning activity's tabs list of ThemeSpecTab entries,
 * showing each as a label tinted with the app accent color and an icon loaded from the app data
 * directory. Rows are recycled: a holder that caches the two child views rides on each row's tag,
 * so rebinding skips the view lookups.
 */
package com.garronia.module.moremenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garronia.util.ImageLoader;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ThemeSpecTab;

import java.io.File;

class MoreMenu01Adapter2 extends BaseAdapter  {
    private LayoutInflater inflater;
    final MoreMenu01WhiteLabelActivity activity;


    // constructor

    public MoreMenu01Adapter2(MoreMenu01WhiteLabelActivity activity, Context context) {
        super();
        this.activity = activity;


        inflater = LayoutInflater.from(context);
    }

    public ThemeSpecTab getTab(int position) {
        return (ThemeSpecTab) activity.tabs.get(position);
    }

    @Override
    public int getCount() {
        // A null tabs list counts as empty, so the list shows no rows instead of failing; getTab
        // and getView assume the position is below this count.
        return activity.tabs==null ? 0 : activity.tabs.size();
    }

    @Override
    public Object getItem(int position) {
         return getTab(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MoreMenu01ViewHolder2 holder;
        // A row is inflated only when the list offers no recycled view; otherwise the holder
        // stored in that view's tag is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.cell_moremenu_01, parent, false);
            holder = new MoreMenu01ViewHolder2(this);
            holder.label = (TextView) view.findViewById(R.id.lblItem);
            holder.icon = (ImageView) view.findViewById(R.id.imgItem);
        } else {
            holder = (MoreMenu01ViewHolder2) view.getTag();
        }

        // The tag is set on both paths, so whichever view is returned carries its holder the next
        // time it is recycled.
        view.setTag(holder);

        // set value

        ThemeSpecTab tab = (ThemeSpecTab) activity.tabs.get(position);
        holder.label.setText(tab.tabName);
        holder.label.setTextColor(activity.app.accentColor);
        // The icon path is the inactive icon name joined to the app data directory with the
        // platform separator, and the file is read on every bind, including rebinds of recycled
        // rows.
        Bitmap icon = ImageLoader.loadBitmap(activity.app.appDataDir + File.separator + tab.inactiveIconImage);
        holder.icon.setImageBitmap(icon);



        return view;
    }
}
