/*
 * Holds the views of one point item cell, so PointItemAdapter can rebind a recycled cell without
 * calling findViewById again. Every field is filled when the cell is inflated, and the holder is
 * stored as the view's tag.
 */
package com.garronia.module.point;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

public class PointItemViewHolder {

    final PointItemAdapter adapter;

    public TextView nameView;
    public NetworkImageView imageView;
    public TextView detailView;
    public TextView pointView;

    public ProgressBar progressBar;

    public PointItemViewHolder(PointItemAdapter adapter) {
        this.adapter = adapter;
    }

}
