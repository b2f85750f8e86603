/*
 * Holds the name, detail, image and progress views of one list row, so Category02Adapter looks
 * them up only once per inflated row.
 */
package com.garronia.module.video_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ListViewHolder {
    final Category02Adapter outer;

    public TextView name;
    public TextView detail;
    public NetworkImageView image;
    public ProgressBar progress;

    ListViewHolder(Category02Adapter outer) {
        this.outer = outer;
    }
}
