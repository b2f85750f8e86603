/*
 * Caches the name, cost, detail, duration and radio views of the shipping method row, stored as
 * its tag so a recycled row skips lookups.
 */
package com.garronia.module.order.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ShippingChoiceViewHolder 
{	
	final OrderExpandableAdapter adapter;
	
	public TextView name;
	public TextView cost;
	public TextView detail;
	public TextView duration;
	public ImageView radio;
	
	ShippingChoiceViewHolder(OrderExpandableAdapter adapter)
	{	
		this.adapter = adapter;
	}
}
