/*
 * Holds the title, image, detail text and progress bar of one search result row;
 * ProductSearchAdapter keeps it in the view tag to skip findViewById on reuse.
 */
package com.garronia.module.product_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class SearchViewHolder {
    public TextView title;
    public NetworkImageView image;
    public TextView detail;
    public ProgressBar progressBar;

    final ProductSearchAdapter adapter;

    SearchViewHolder(final ProductSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
