/*
 * Holds a regular row's views, which GalleryAdapter.getView keeps as the row's tag; its type is
 * how getView tells a regular row from the highlight row.
 */
package com.garronia.module.gallery;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ItemViewHolder {

    final GalleryAdapter adapter;

    NetworkImageView image;
    TextView name;
    TextView detail;
    ProgressBar progress;

    ItemViewHolder(GalleryAdapter adapter) {
        this.adapter = adapter;
    }
}
