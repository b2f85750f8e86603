/*
 * Supplies the rows of the member menu list, each with a name and an icon. The first rows come
 * from the shop's side tabs, with their icons loaded from files in the app data directory. The
 * rows after them are fixed entries, matched against the index constants on Member01Activity. The
 * row count comes from the activity's menuCount, so it has to cover both parts.
 * MemberMenuClickListener uses the same split to decide what a tap does.
 */
package com.garronia.module.member;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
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

public class MemberMenuAdapter extends BaseAdapter {
    final Member01Activity activity;
    private LayoutInflater inflater;
    /**
     * The font is loaded from the app's assets once per adapter. It is applied only when a row
     * view is first inflated, because recycled rows keep it.
     */
    private Typeface typeface;

    public MemberMenuAdapter(Member01Activity activity, Context context) {
        this.activity = activity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
    }

    @Override
    public int getCount() {
        return activity.menuCount;
    }

    @Override
    public Object getItem(int position) {
        // Rows have no item objects or stable ids, so getView and the click listener work from the
        // position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberMenuViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_member_menu, parent, false);
            holder = new MemberMenuViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.lblName);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imgMenu);
            holder.nameView.setTypeface(typeface);
        } else {
            holder = (MemberMenuViewHolder) convertView.getTag();
        }
        // On a newly inflated view, this tag is what lets the else branch find the holder when the
        // view is recycled later.
        convertView.setTag(holder);
        // Positions past the theme tabs are the fixed member menu entries
        if (position >= activity.app.shopSettings.sideTabs.size()) {
            // A fixed position that matches none of these constants keeps the text and icon the
            // view already holds.
            if (position == Member01Activity.registerIndex) {
                holder.nameView.setText(R.string.my_coupon);
                holder.iconView.setImageResource(R.drawable.my_coupon);
            } else if (position == Member01Activity.profileIndex) {
                holder.nameView.setText(R.string.point_history);
                holder.iconView.setImageResource(R.drawable.scissors_cut);
            } else if (position == Member01Activity.couponIndex) {
                holder.nameView.setText(R.string.shopping_cart);
                holder.iconView.setImageResource(R.drawable.shopping_cart);
            } else if (position == Member01Activity.pointHistoryIndex) {
                holder.nameView.setText(R.string.my_order);
                holder.iconView.setImageResource(R.drawable.my_order);
            } else if (position == Member01Activity.logoutIndex) {
                holder.nameView.setText(R.string.logout);
                holder.iconView.setImageResource(R.drawable.menu_logout);
            }
        } else {
            ThemeSpecTab tab = activity.app.shopSettings.sideTabs.get(position);
            holder.nameView.setText(tab.tabName);
            String iconPath = activity.app.appDataDir + File.separator + tab.inactiveIconImage;
            Bitmap myBitmap = ImageLoader.loadBitmap(iconPath);
            holder.iconView.setImageBitmap(myBitmap);
        }
        return convertView;
    }
}
