/*
 * Holds a row's label and icon views for rebinding, plus the adapter that created it.
 */
package com.garronia.module.moremenu;

import android.widget.ImageView;
import android.widget.TextView;

class MoreMenu03ViewHolder {
    public TextView label;
    public ImageView icon;
    final MoreMenu03Adapter adapter;

    MoreMenu03ViewHolder(MoreMenu03Adapter adapter) {
        this.adapter = adapter;

    }
}
