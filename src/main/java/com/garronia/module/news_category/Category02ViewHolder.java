/*
 * Caches the name, detail, image and progress views of one list row, so Category02Adapter looks
 * them up only once per inflated view.
 */
package com.garronia.module.news_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class Category02ViewHolder {
    final Category02Adapter adapter;

    public TextView nameView;
    public TextView detailView;
    public NetworkImageView imageView;
    public ProgressBar progressBar;

    Category02ViewHolder(Category02Adapter adapter) {
        this.adapter = adapter;
    }
}
