/*
 * Caches the image, progress bar and text views of one order item row, stored as the row's tag so
 * a recycled view is refilled without new lookups.
 */
package com.garronia.module.order.fragment;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class OrderItemViewHolder 
{	
	final OrderExpandableAdapter adapter;
	
	public NetworkImageView image;
	public ProgressBar progressBar;
	public TextView name;
	public TextView quantity;
	public TextView total;
	public TextView itemPrice;
	public TextView multiply;
	
	OrderItemViewHolder(OrderExpandableAdapter adapter)
	{	
		this.adapter = adapter;
	}
}
