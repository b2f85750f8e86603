/*
 * Holds the image, label and progress bar views of one cell, together with the Feed07Adapter
 * passed at construction.
 */
package com.garronia.module.news_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class CellHolder {
    final Feed07Adapter adapter;

    NetworkImageView image;
    TextView label;
    ProgressBar progressBar;

    CellHolder(Feed07Adapter adapterInstance) {
        this.adapter = adapterInstance;
    }
}
