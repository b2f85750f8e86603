/*
 * Holds the four child views of one list row so EBookAdapter can refill a recycled row without
 * looking them up again.
 */
package com.garronia.module.ebook;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

// ViewHolder capsules the row elements
class ViewHolder {
    public TextView titleView;
    public TextView detailView;
    public NetworkImageView imageView;
    public ProgressBar progressBar;
}
