/*
 * Holds the views of the highlight row, which GalleryAdapter.getView stores as the row's tag so
 * that a reused row is bound without looking its views up again.
 */
package com.garronia.module.gallery;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class HighlightViewHolder {

    final GalleryAdapter adapter;

    NetworkImageView image;
    TextView name;
    TextView detail;
    ProgressBar progress;

    HighlightViewHolder(GalleryAdapter adapter) {
        this.adapter = adapter;
    }
}
