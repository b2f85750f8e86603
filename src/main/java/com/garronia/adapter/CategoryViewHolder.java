/*
 * Plain holder for one category feed row's views, filled once when the row is inflated and kept in
 * its tag for reuse.
 */
package com.garronia.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

public class CategoryViewHolder {
	public TextView title;
	public NetworkImageView image;
	public NetworkImageView categoryImage;
	public TextView detail;
	public TextView price;
	public TextView normalPrice;
	public View priceLayout;
	public ProgressBar progressBar;
}
