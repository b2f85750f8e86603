/*
 * Caches the label and code text views for the tracking code child of the shipping method row.
 */
package com.garronia.module.order.fragment;

import android.widget.TextView;

class TrackingCodeViewHolder 
{	
	final OrderExpandableAdapter adapter;
	
	public TextView label;
	public TextView trackingCode;
	
	TrackingCodeViewHolder(OrderExpandableAdapter adapter)
	{	
		this.adapter = adapter;
	}
}
