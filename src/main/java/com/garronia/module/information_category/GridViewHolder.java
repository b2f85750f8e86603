/*
 * Keeps the image, label and progress bar of one grid cell, so CategoryGridAdapter finds them only
 * when the cell is inflated.
 */
package com.garronia.module.information_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class GridViewHolder {
    NetworkImageView image;
    TextView label;
    ProgressBar progressBar;
    final CategoryGridAdapter owner;

    GridViewHolder(CategoryGridAdapter owner) {
        this.owner = owner;
    }
}
