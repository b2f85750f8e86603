/*
 * Holds the views of one grid cell, so a recycled cell is rebound without repeating findViewById
 * lookups.
 */
package com.garronia.module.radio_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class Category01ViewHolder {
    final Category01Adapter adapter;

    NetworkImageView image;
    TextView label;
    ProgressBar progressBar;
    Category01ViewHolder(Category01Adapter adapter) {
        this.adapter = adapter;
    }
}
