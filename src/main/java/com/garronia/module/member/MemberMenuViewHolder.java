/*
 * Holds a menu row's name and icon views. It is stored as the row's tag so that recycled rows skip
 * the findViewById lookups.
 */
package com.garronia.module.member;

import android.widget.ImageView;
import android.widget.TextView;

public class MemberMenuViewHolder {
    public TextView nameView;
    public ImageView iconView;
    final MemberMenuAdapter adapter;

    public MemberMenuViewHolder(MemberMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
