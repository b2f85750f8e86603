/*
 * Holds the child views of one highlight grid cell so getView looks them up once per inflation;
 * each instance is kept as the view's tag.
 */
package com.garronia.module.playlist;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class HighlightViewHolder {
    final HighlightGridAdapter adapter;
    NetworkImageView image;
    TextView label;
    ProgressBar progressBar;
    HighlightViewHolder(HighlightGridAdapter adapter) {
        this.adapter = adapter;
    }
}
