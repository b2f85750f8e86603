/*
 * Holds the child views of one element_item cell so getView looks them up only once per inflation;
 * each instance is stored as its view's tag.
 */
package com.garronia.module.playlist;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class FullWidthViewHolder {
    final FullWidthGridAdapter adapter;
    NetworkImageView image;
    TextView label;
    ProgressBar progressBar;
    FullWidthViewHolder(FullWidthGridAdapter adapter) {
        this.adapter = adapter;
    }
}
