/*
 * Holds the subviews of one list cell; CategoryAdapter stores it as the cell's tag so recycled
 * cells skip the findViewById lookups.
 */
package com.garronia.module.event_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ViewHolder {
    public TextView nameView, detailView;
    public ProgressBar progressBar;
    public NetworkImageView imageView;
    final CategoryAdapter adapter;

    ViewHolder(CategoryAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
