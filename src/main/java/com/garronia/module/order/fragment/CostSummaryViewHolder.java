/*
 * Caches the total and label text views of a cost summary row, stored as that row's tag for reuse.
 */
package com.garronia.module.order.fragment;

import android.widget.TextView;

class CostSummaryViewHolder 
{	
	final OrderExpandableAdapter adapter;
	
	public TextView totalPrice;
	public TextView labelTotalPrice;
	
	CostSummaryViewHolder(OrderExpandableAdapter adapter)
	{	
		this.adapter = adapter;
	}
}
