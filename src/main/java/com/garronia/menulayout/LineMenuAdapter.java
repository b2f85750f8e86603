/*
 * Feeds the line-style menu with one row per entry of the app's header tab list, read from
 * activity.app.shopSettings on every call. A row is inflated from cell_menulayout_line once, given
 * a LineMenuViewHolder and a layered background themed from mainTheme, then recycled. Each bind
 * writes the tab name in the accent colour and loads the tab's inactive icon. getTab is shared
 * with LineMenuItemClickListener, so taps and rows use the same positions.
 */
package com.garronia.menulayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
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

class LineMenuAdapter extends BaseAdapter {
        final LineMenuLayoutActivity activity;

        public LineMenuAdapter(LineMenuLayoutActivity activity, Context c) {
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
            LineMenuViewHolder holder;

            // Holder and background are set up only for a newly inflated cell; a recycled cell
            // keeps whatever background it got then.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.cell_menulayout_line, parent, false);

                holder = new LineMenuViewHolder(this);
                holder.label = (TextView) convertView.findViewById(R.id.lblItem);
                holder.icon = (ImageView) convertView.findViewById(R.id.imgItem);

                View rootView = convertView.findViewById(R.id.rootView);
                if(activity.app.shopSettings.mainTheme.menuBackgroundActive == 1) {
                    LayerDrawable bgn;
                    // From API 22 ContextCompat loads the drawable; older versions use the
                    // deprecated Resources.getDrawable.
                    if(Build.VERSION.SDK_INT >= 22) {
                        bgn = (LayerDrawable) android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.bg_menu_line);
                    } else {
                        //noinspection deprecation
                        bgn = (LayerDrawable) activity.getResources().getDrawable(R.drawable.bg_menu_line);
                    }

                    if (rootView != null) {
                        if(bgn != null) {
                            // The bgColor layer must be a GradientDrawable so its fill and border
                            // can be recoloured.
                            GradientDrawable shape = (GradientDrawable) bgn.findDrawableByLayerId(R.id.bgColor);
                            // The alpha fraction is scaled to 0–255 and written as two hex digits:
                            // 0.5 gives round(127.5)=128, "80", and 0.02 gives 5, padded to "05".
                            int alpha = (int) Math.round(255.0 * activity.app.shopSettings.mainTheme.menuBackgroundAlpha);
                            String hex = Integer.toHexString(alpha);
                            if (hex.length() == 0) {
                                hex = "00";
                            } else if (hex.length() == 1) {
                                hex = "0" + hex;
                            }
                            // With a six-digit menuBackgroundColor this forms #AARRGGBB, e.g. "80"
                            // and "336699" give "#80336699". The 1-pixel border is that colour
                            // passed through ColorBlender.blend with 0.2.
                            String c = "#" + hex + activity.app.shopSettings.mainTheme.menuBackgroundColor;
                            shape.setColor(Color.parseColor(c));
                            shape.setStroke(1, ColorBlender.blend(Color.parseColor(c), 0.2f));
                        }
                        // setBackground exists only from API 16; earlier versions need
                        // setBackgroundDrawable.
                        if(Build.VERSION.SDK_INT >= 16) {
                            rootView.setBackground(bgn);
                        }else{
                            //noinspection deprecation
                            rootView.setBackgroundDrawable(bgn);
                        }
                    }
                }else{
                    LayerDrawable bgn;
                    if(Build.VERSION.SDK_INT >= 22) {
                        bgn = (LayerDrawable) android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.bg_menu_line);
                    } else {
                        //noinspection deprecation
                        bgn = (LayerDrawable) activity.getResources().getDrawable(R.drawable.bg_menu_line);
                    }

                    if (rootView != null) {
                        if(bgn != null) {
                            GradientDrawable shape = (GradientDrawable) bgn.findDrawableByLayerId(R.id.bgColor);
                            // With the menu background off, the cell keeps the same drawable but
                            // with a transparent fill and a zero-width stroke.
                            shape.setColor(Color.TRANSPARENT);
                            shape.setStroke(0, Color.TRANSPARENT);
                        }
                        if(Build.VERSION.SDK_INT >= 16) {
                            rootView.setBackground(bgn);
                        }else{
                            //noinspection deprecation
                            rootView.setBackgroundDrawable(bgn);
                        }
                    }
                }
            } else {
                // The holder comes back from the view tag that each bind sets.
                holder = (LineMenuViewHolder) convertView.getTag();
            }

            ThemeSpecTab c = getTab(position);

            holder.label.setText(c.tabName);
            holder.label.setTextColor(activity.app.accentColor);

            // The icon is reloaded from appDataDir + "/" + inactiveIconImage on every bind,
            // recycled cells included.
            holder.icon.setImageBitmap(ImageLoader.loadBitmap(activity.app.appDataDir + "/" + c.inactiveIconImage));
            convertView.setTag(holder);

            return convertView;
        }

        /**
         * Built once from the constructor's Context and reused for every inflation.
         */
        private LayoutInflater inflater;
    }
