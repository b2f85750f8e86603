/*
 * Caches the name, detail, image and progress views of one list row, kept as the row view's tag
 * for reuse.
 */
package com.garronia.module.point_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ListViewHolder {
	final ListAdapter owner;
	ListViewHolder(ListAdapter owner) {
		this.owner = owner;
	}
	public TextView nameView;
	public TextView detailView;
	public NetworkImageView imageView;
	public ProgressBar progressBar;
}
