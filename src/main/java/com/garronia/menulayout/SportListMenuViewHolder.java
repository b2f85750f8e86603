/*
 * Keeps a row's label TextView, located once at inflation and reused each time the row is
 * recycled.
 */
package com.garronia.menulayout;

import android.widget.TextView;

class SportListMenuViewHolder {

    final SportListMenuAdapter adapter;
    public TextView label;

    SportListMenuViewHolder(SportListMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
