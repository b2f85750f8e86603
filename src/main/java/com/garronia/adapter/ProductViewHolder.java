/*
 * Holds one product row's views plus the ProductAdapter that created it, passed in from getView
 * when the row is first inflated.
 */
package com.garronia.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

public class ProductViewHolder {
	public TextView title;
	public NetworkImageView image;
	public TextView detail;
	public TextView price;
	public TextView normalPrice;
	public View priceLayout;
	public ProgressBar progressBar;
	
	final ProductAdapter adapter;
	
	public ProductViewHolder (ProductAdapter adapter) {
		this.adapter = adapter;
	}
	
}
