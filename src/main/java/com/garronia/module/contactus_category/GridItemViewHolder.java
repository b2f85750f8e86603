/*
 * Keeps one grid cell's image, label and progress bar, found once at inflation and fetched later
 * through the cell's tag.
 */
package com.garronia.module.contactus_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class GridItemViewHolder {
    final ContactUsCategory01Adapter adapter;
    NetworkImageView image;
    TextView label;
    ProgressBar progressBar;

    GridItemViewHolder(ContactUsCategory01Adapter adapter) {
        this.adapter = adapter;
    }
}
