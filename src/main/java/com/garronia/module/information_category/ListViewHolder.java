/*
 * Keeps the name, detail, image and progress bar views of one list row, so CategoryListAdapter
 * finds them only when the row is inflated.
 */
package com.garronia.module.information_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ListViewHolder {
    public TextView name;
    public TextView detail;
    public NetworkImageView image;
    public ProgressBar progressBar;
    final CategoryListAdapter owner;

    ListViewHolder(CategoryListAdapter owner) {
        this.owner = owner;
    }
}
