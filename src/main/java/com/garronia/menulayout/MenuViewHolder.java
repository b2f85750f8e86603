/*
 * Holds one menu row's label and icon views, so MenuAdapter finds them only once.
 */
package com.garronia.menulayout;

import android.widget.ImageView;
import android.widget.TextView;

class MenuViewHolder {

    private final MenuAdapter adapter;
    public TextView label;
    public ImageView icon;

    MenuViewHolder(MenuAdapter adapter) {
        this.adapter = adapter;
    }

}
