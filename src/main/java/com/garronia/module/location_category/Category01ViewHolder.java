/*
 * Holds the views of one grid cell, looked up once when the cell is inflated and kept as its tag
 * so later rebinding skips the lookups.
 */
package com.garronia.module.location_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class Category01ViewHolder {

    final Category01Adapter adapter;

    Category01ViewHolder(Category01Adapter adapter) {
        this.adapter = adapter;
    }

    NetworkImageView image;
    TextView label;
    ProgressBar progressBar;
}
