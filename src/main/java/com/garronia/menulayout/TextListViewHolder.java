/*
 * Keeps the label and icon views of one text-list cell, stored in its tag, so TextListMenuAdapter
 * rebinds recycled cells without lookups.
 */
package com.garronia.menulayout;

import android.widget.ImageView;
import android.widget.TextView;

class TextListViewHolder {
        final TextListMenuAdapter adapter;

        TextListViewHolder(TextListMenuAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        public TextView label;
        public ImageView icon;
    }
