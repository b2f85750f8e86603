/*
 * Feeds the text-list menu with one row per header tab from activity.app.shopSettings, inflating
 * cell_menulayout_textlist once per cell and reusing it through TextListViewHolder. New cells get
 * a flat background colour from mainTheme. Every bind sets the tab name in the accent colour and
 * the tab's inactive icon.
 */
package com.garronia.menulayout;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garronia.util.ImageLoader;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ThemeSpecTab;

class TextListMenuAdapter extends BaseAdapter {
        final TextListMenuLayoutActivity activity;

        public TextListMenuAdapter(TextListMenuLayoutActivity activity, Context c) {
            super();
            this.activity = activity;
            inflater = LayoutInflater.from(c);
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

        public ThemeSpecTab getTab(int position) {
            ThemeSpecTab c = activity.app.shopSettings.headerTabs.get(position);
            return c;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextListViewHolder holder;

            // Only newly inflated cells receive the background, so a recycled cell keeps the
            // colour chosen when it was created.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.cell_menulayout_textlist, parent, false);

                holder = new TextListViewHolder(this);
                holder.label = (TextView) convertView.findViewById(R.id.lblItem);
                holder.icon = (ImageView) convertView.findViewById(R.id.imgItem);

                View rootView = convertView.findViewById(R.id.rootView);
                if(activity.app.shopSettings.mainTheme.menuBackgroundActive == 1){
                    String alpha;
                    // The fraction is scaled to a byte in hex, padded to two digits: 0.25 gives
                    // round(63.75)=64, "40", and 0.01 gives 3, "03".
                    int alp = (int)Math.round(255.0 * activity.app.shopSettings.mainTheme.menuBackgroundAlpha);
                    alpha = Integer.toHexString(alp);
                    if (alpha.length() == 0) {
                        alpha = "00";
                    } else if (alpha.length() == 1) {
                        alpha = "0" + alpha;
                    }

                    // Prepending the alpha to a six-digit colour makes #AARRGGBB for
                    // Color.parseColor, e.g. "#40336699".
                    rootView.setBackgroundColor(Color.parseColor("#" + alpha + activity.app.shopSettings.mainTheme.menuBackgroundColor));
                }else{
                    rootView.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                // Recycled cells return the holder stored in the tag at the end of each bind.
                holder = (TextListViewHolder) convertView.getTag();
            }

            ThemeSpecTab c = getTab(position);

            holder.label.setText(c.tabName);
            holder.label.setTextColor(activity.app.accentColor);

            // The icon path is appDataDir, a slash, and inactiveIconImage, loaded again on every
            // bind.
            holder.icon.setImageBitmap(ImageLoader.loadBitmap(activity.app.appDataDir + "/" + c.inactiveIconImage));
            convertView.setTag(holder);

            return convertView;
        }

        private LayoutInflater inflater;
}
