/*
 * Caches the views of a regular row in the highlight list so a recycled row is rebound without
 * repeated view lookups.
 */
package com.garronia.module.point_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class CellViewHolder{
    final HighlightListAdapter owner;
    CellViewHolder(HighlightListAdapter owner) {
        this.owner = owner;
    }
    NetworkImageView imageView;
    TextView nameView;
    TextView detailView;
    ProgressBar progressBar;
}
