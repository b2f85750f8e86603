/*
 * Holds the four views of one search result row for reuse, stored by InformationSearchAdapter as
 * the row view's tag.
 */
package com.garronia.module.information_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class InformationViewHolder {
    final InformationSearchAdapter owner;
    public TextView detailLabel;
    public TextView nameLabel;
    public NetworkImageView imageView;
    public ProgressBar progressBar;

    InformationViewHolder(InformationSearchAdapter informationSearchAdapter) {
        this.owner = informationSearchAdapter;
    }
}
