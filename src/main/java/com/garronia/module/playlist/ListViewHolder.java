/*
 * Holds the image, title, detail and progress views of one cell_list_layout row for
 * PlaylistListAdapter.
 */
package com.garronia.module.playlist;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ListViewHolder {
    final PlaylistListAdapter adapter;
    NetworkImageView image;
    TextView title;
    TextView detail;
    ProgressBar progressBar;
    ListViewHolder(PlaylistListAdapter adapter) {
        this.adapter = adapter;
    }
}
