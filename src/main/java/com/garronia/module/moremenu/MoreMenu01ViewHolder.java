/*
 * Holds the icon and label views of one grid cell so MoreMenu01Adapter can rebind a recycled cell
 * without looking them up again.
 */
package com.garronia.module.moremenu;

import android.widget.ImageView;
import android.widget.TextView;

class MoreMenu01ViewHolder {
    final MoreMenu01Adapter owner;

    public ImageView imageView;
    public TextView textView;

    MoreMenu01ViewHolder(MoreMenu01Adapter owner) {
        this.owner = owner;
    }
}
