/*
 * Caches one grid cell's image, title and progress views; it is stored as the view tag so recycled
 * cells skip findViewById.
 */
package com.garronia.module.playlist;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class Playlist02ViewHolder {
    final Playlist02Adapter adapter;
    Playlist02ViewHolder(Playlist02Adapter adapter) {
        this.adapter = adapter;
    }
    NetworkImageView imageView;
    TextView titleView;
    ProgressBar progressBar;
}
