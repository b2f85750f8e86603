/*
 * Caches the views of the first, larger row of the highlight list. Its type tells getView which
 * layout a recycled view has.
 */
package com.garronia.module.point_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class HighlightViewHolder {
	final HighlightListAdapter owner;
	HighlightViewHolder(HighlightListAdapter owner) {
		this.owner = owner;
	}
	NetworkImageView imageView;
	TextView nameView;
	TextView detailView;
	ProgressBar progressBar;
}
