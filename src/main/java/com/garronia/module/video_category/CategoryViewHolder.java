/*
 * Holds the image, label and progress bar of one grid cell, so Category01Adapter looks them up
 * only once per inflated view.
 */
package com.garronia.module.video_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class CategoryViewHolder {
    final Category01Adapter outer;

    NetworkImageView image;
    TextView label;
    ProgressBar progress;

    CategoryViewHolder(Category01Adapter outer) {
        this.outer = outer;
    }
}
