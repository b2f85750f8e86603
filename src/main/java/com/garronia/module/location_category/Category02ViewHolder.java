/*
 * Holds the name, detail, image and progress views of one list row, found once at inflation and
 * reused through the view's tag.
 */
package com.garronia.module.location_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class Category02ViewHolder {

    final Category02Adapter adapter;

    Category02ViewHolder(Category02Adapter adapter) {
        this.adapter = adapter;
    }

    public TextView nameLabel, detailLabel;
    public NetworkImageView image;
    public ProgressBar progressBar;
}
