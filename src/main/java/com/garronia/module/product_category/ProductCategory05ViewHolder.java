/*
 * Caches one cell's image, title and progress views at inflation; the adapter reads them back from
 * the view tag.
 */
package com.garronia.module.product_category;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ProductCategory05ViewHolder {

	final ProductCategory05Adapter adapter;

	ProductCategory05ViewHolder(ProductCategory05Adapter adapter) {
		this.adapter = adapter;
	}

	NetworkImageView image;
	TextView title;
	ProgressBar progress;
}
