/*
 * Caches the earned point total and label views of the points row, stored as the row's tag for
 * reuse.
 */
package com.garronia.module.order.fragment;

import android.widget.TextView;

class PointSummaryViewHolder 
{	
	final OrderExpandableAdapter adapter;
	
	public TextView totalPoint;
	public TextView pointLabel;
	
	PointSummaryViewHolder(OrderExpandableAdapter adapter)
	{	
		this.adapter = adapter;
	}
}
