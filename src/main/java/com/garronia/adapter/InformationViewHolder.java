/*
 * Holds the views of one information feed row, looked up once at inflation and then read back from
 * the row's tag.
 */
package com.garronia.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

public class InformationViewHolder {
	public TextView title;
	public NetworkImageView image;
	public TextView detail;
	public TextView price;
	public TextView normalPrice;
	public View priceLayout;
	public ProgressBar progressBar;
}
