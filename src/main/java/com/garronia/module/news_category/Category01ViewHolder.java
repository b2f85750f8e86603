/*
 * Caches the image, title and progress views of one grid cell, so Category01Adapter looks them up
 * only once per inflated view.
 */
package com.garronia.module.news_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class Category01ViewHolder {
    final Category01Adapter adapter;

    NetworkImageView imageView;
    TextView titleView;
    ProgressBar progressBar;

    Category01ViewHolder(Category01Adapter adapter) {
        this.adapter = adapter;
    }
}
