/*
 * Caches a row's label and icon views, found once at inflation, so that recycled rows rebind them
 * without another lookup.
 */
package com.garronia.menulayout;

import android.widget.ImageView;
import android.widget.TextView;

class SmartListRightMenuViewHolder {

    final SmartListRightMenuAdapter adapter;
    public TextView label;
    public ImageView icon;

    SmartListRightMenuViewHolder(SmartListRightMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
