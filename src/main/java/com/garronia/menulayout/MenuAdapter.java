/*
 * Feeds a list view with one row per header tab of the shop settings, reading the tab list afresh
 * on each call instead of keeping a copy. The constructor prepares one rounded, stroked background
 * when the theme turns menu backgrounds on. getView shares that drawable among rows as it inflates
 * them, and reuses recycled rows through a MenuViewHolder kept in each row's tag.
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

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ThemeSpecTab;

import com.garronia.util.ColorBlender;
import com.garronia.util.ImageLoader;

/**
 * Lists app.shopSettings.headerTabs and reads the list live, so positions must stay below its current size.
 */
class MenuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Stays null when menuBackgroundActive is not 1; getView reads it only under that same
     * condition.
     */
    private GradientDrawable selectedBackground;
    private final SmartListCenterMenuActivity activity;

    public MenuAdapter(SmartListCenterMenuActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);

        if (activity.app.shopSettings.mainTheme.menuBackgroundActive == 1) {
            // Builds an #AARRGGBB string. Alpha in 0..1 becomes two hex digits: 0.5 gives
            // round(127.5) = 128, which is "80", and 0.02 gives 5, padded to "05". The theme
            // colour then has to supply the RRGGBB part for Color.parseColor to accept it.
            String oKHex = Integer.toHexString((int) Math.round(255.0 * activity.app.shopSettings.mainTheme.menuBackgroundAlpha));
            if (oKHex.length() == 0) {
                oKHex = "00";
            } else if (oKHex.length() == 1) {
                oKHex = "0" + oKHex;
            }
            oKHex = "#" + oKHex + activity.app.shopSettings.mainTheme.menuBackgroundColor;

            selectedBackground = new GradientDrawable();
            selectedBackground.setColor(Color.parseColor(oKHex));
            selectedBackground.setCornerRadius(8f);
            // The one-pixel outline is the fill colour passed through ColorBlender.blend with 0.2.
            selectedBackground.setStroke(1, ColorBlender.blend(Color.parseColor(oKHex), 0.2f));
        }
    }

    public ThemeSpecTab getTab(int index) {
        return activity.app.shopSettings.headerTabs.get(index);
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
        MenuViewHolder holder;
        if (convertView == null) {
            // The background is applied only when a row is first inflated; a recycled row keeps
            // the one it already carries.
            convertView = inflater.inflate(R.layout.cell_menulayout_smartlist_right, parent, false);
            holder = new MenuViewHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.lblItem);
            holder.icon = (ImageView) convertView.findViewById(R.id.imgItem);

            View rootView = convertView.findViewById(R.id.rootView);
            if (activity.app.shopSettings.mainTheme.menuBackgroundActive == 1) {
                // setBackground exists only from API 16, so older devices use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < 16) {
                    rootView.setBackgroundDrawable(selectedBackground);
                } else {
                    rootView.setBackground(selectedBackground);
                }
            } else {
                rootView.setBackgroundColor(0x00000000);
            }
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        ThemeSpecTab item = getTab(position);

        holder.label.setText(item.tabName);
        holder.label.setTextColor(activity.app.accentColor);
        // The icon is decoded from the app data directory on every bind, and it is always the
        // inactive image.
        holder.icon.setImageBitmap(ImageLoader.loadBitmap(activity.app.appDataDir + "/" + item.inactiveIconImage));

        convertView.setTag(holder);

        return convertView;
    }

}
