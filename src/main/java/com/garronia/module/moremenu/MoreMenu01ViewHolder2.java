/*
 * Caches one row's label and icon views for reuse on recycled rows, together with the adapter that
 * made it.
 */
package com.garronia.module.moremenu;

import android.widget.ImageView;
import android.widget.TextView;

class MoreMenu01ViewHolder2 {
    public TextView label;
    public ImageView icon;
    final MoreMenu01Adapter2 adapter;

    MoreMenu01ViewHolder2(MoreMenu01Adapter2 adapter) {
        this.adapter = adapter;

    }
}
