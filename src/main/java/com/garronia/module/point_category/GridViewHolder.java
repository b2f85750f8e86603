/*
 * Caches one grid cell's image, label and progress views, stored as the cell view's tag for reuse.
 */
package com.garronia.module.point_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class GridViewHolder {
	final GridAdapter owner;

	GridViewHolder(GridAdapter owner) {
		this.owner = owner;
	}

	NetworkImageView imageView;
	TextView textView;
	ProgressBar progressBar;
}
