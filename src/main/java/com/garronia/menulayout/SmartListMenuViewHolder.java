/*
 * Holds a row's label TextView, found once at inflation and reused whenever the row is recycled.
 */
package com.garronia.menulayout;

import android.widget.TextView;

class SmartListMenuViewHolder {

    final SmartListMenuAdapter adapter;
    public TextView label;

    SmartListMenuViewHolder(SmartListMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
