/*
 * Holds the image, title and progress views that are found once at inflation and kept in the
 * cell's tag for reuse.
 */
package com.garronia.module.product_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ProductCategory03ViewHolder {

	final ProductCategory03Adapter adapter;

	ProductCategory03ViewHolder(ProductCategory03Adapter adapter) {
		this.adapter = adapter;
	}

	NetworkImageView image;
	TextView title;
	ProgressBar progress;
}
