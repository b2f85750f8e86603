/*
 * Caches one grid cell's image, labels and progress bar so StationAdapter.getView skips view
 * lookups when a cell is recycled.
 */
package com.garronia.module.radio_station;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ViewHolder {
    final StationAdapter adapter;

    ViewHolder(StationAdapter adapter) {
        this.adapter = adapter;
    }

    NetworkImageView image;
    TextView title, subtitle;
    ProgressBar progress;
}
