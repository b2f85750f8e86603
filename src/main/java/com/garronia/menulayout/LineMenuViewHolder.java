/*
 * Caches the label and icon views of one line-menu cell so LineMenuAdapter rebinds recycled cells
 * without finding them again.
 */
package com.garronia.menulayout;

import android.widget.ImageView;
import android.widget.TextView;

class LineMenuViewHolder {
        final LineMenuAdapter adapter;

        LineMenuViewHolder(LineMenuAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        public TextView label;
        public ImageView icon;
    }
