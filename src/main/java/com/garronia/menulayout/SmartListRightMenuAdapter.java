/*
 * Supplies the rows of a list menu that shows an icon beside each tab name, with one row per entry
 * in shopSettings.headerTabs. When the theme's menuBackgroundActive flag is 1, the constructor
 * derives a single rounded, stroked GradientDrawable from the theme's alpha fraction and hex
 * color, and every inflated row shares it; otherwise rows are transparent.
 * SmartListRightMenuViewHolder keeps the label and the icon, so recycled rows only rebind the
 * name, the accent color and the icon bitmap.
 */
package com.garronia.menulayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garronia.util.ColorBlender;
import com.garronia.util.ImageLoader;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ThemeSpecTab;

class SmartListRightMenuAdapter extends BaseAdapter {

    /**
     * Read on every call, so the row count and contents always reflect the current headerTabs
     * list.
     */
    final SmartListRightMenuActivity activity;

    public SmartListRightMenuAdapter(SmartListRightMenuActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        if(activity.app.shopSettings.mainTheme.menuBackgroundActive == 1) {
            // Converts the alpha fraction to two hex digits. For example, 0.5 rounds to 128, which
            // is "80", and 0.02 rounds to 5, which the branch below pads to "05".
            int transparency = (int) Math.round(activity.app.shopSettings.mainTheme.menuBackgroundAlpha * 255.0);
            String hexValue = Integer.toHexString(transparency);
            if (hexValue.length() == 0) {
                hexValue = "00";
            } else if (hexValue.length() == 1) {
                hexValue = "0" + hexValue;
            }
            // Forms #AARRGGBB. Color.parseColor accepts it only if menuBackgroundColor is six hex
            // digits without a leading '#'.
            final String backgroundColor = "#" + hexValue + activity.app.shopSettings.mainTheme.menuBackgroundColor;
            final GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(backgroundColor));
            // The radius of 8 and the stroke width of 1 are pixel values. The stroke uses
            // ColorBlender.blend of the fill color with factor 0.2.
            gradientDrawable.setCornerRadius(8);
            gradientDrawable.setStroke(1, ColorBlender.blend(Color.parseColor(backgroundColor), 0.2f));
            background = gradientDrawable;
        }
    }

    private LayoutInflater inflater;
    /**
     * Only assigned when the flag is 1 at construction; getView applies it only under the same
     * flag.
     */
    private GradientDrawable background;

    public ThemeSpecTab getTab(int position) {
        return activity.app.shopSettings.headerTabs.get(position);
    }

    @Override
    public int getCount() {
        return activity.app.shopSettings.headerTabs.size();
    }

    @Override
    public Object getItem(int position) {
        return getTab(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmartListRightMenuViewHolder holder;
        if (convertView == null) {
            // A fresh view gets its holder and background here. A recycled view already has both,
            // so it skips straight to rebinding.
            convertView = inflater.inflate(R.layout.cell_menulayout_smartlist_right, parent, false);

            holder = new SmartListRightMenuViewHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.lblItem);
            holder.icon = (ImageView) convertView.findViewById(R.id.imgItem);

            final View rootView = (View) convertView.findViewById(R.id.rootView);
            if(activity.app.shopSettings.mainTheme.menuBackgroundActive == 1) {
                // setBackground was added in API 16 (Jelly Bean); earlier versions need
                // setBackgroundDrawable.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    rootView.setBackgroundDrawable(background);
                } else {
                    rootView.setBackground(background);
                }
            } else {
                rootView.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            holder = (SmartListRightMenuViewHolder) convertView.getTag();
        }
        final ThemeSpecTab tab = getTab(position);
        holder.label.setText(tab.tabName);
        holder.label.setTextColor(activity.app.accentColor);
        // loadBitmap is called on every bind, recycled rows included, with appDataDir joined to
        // the tab's inactiveIconImage by "/".
        holder.icon.setImageBitmap(ImageLoader.loadBitmap(activity.app.appDataDir+"/"+tab.inactiveIconImage));

        // The tag set here is what the getTag branch reads back when this row is recycled.
        convertView.setTag(holder);

        return convertView;
    }
}
