/*
 * Caches one row's child views so CallingAdapter finds them once per inflated row and reuses them
 * whenever that row is recycled.
 */
package com.garronia.module.calling;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class CallingViewHolder {

    final CallingAdapter adapter;

    TextView nameLabel;
    TextView telephoneLabel;
    NetworkImageView callingImage;
    ImageView iconImage;
    TextView extraLabel;
    LinearLayout detailLayout;

    CallingViewHolder(CallingAdapter adapter) {
        this.adapter = adapter;
    }

}
