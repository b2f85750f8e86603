/*
 * Caches a discount row's label, description and amount views, stored as the row's tag so reuse
 * skips lookups.
 */
package com.garronia.module.order.fragment;

import android.widget.TextView;

class DiscountViewHolder 
{	
	final OrderExpandableAdapter adapter;
	
	public TextView label;
	public TextView labelDesc;
	public TextView discount;
	
	DiscountViewHolder(OrderExpandableAdapter adapter)
	{	
		this.adapter = adapter;
	}
}
