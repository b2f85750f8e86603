/*
 * Caches the quantity, item total and their label views of the product summary row, stored as its
 * tag so the row can be refilled on reuse.
 */
package com.garronia.module.order.fragment;

import android.widget.TextView;

class ProductSummaryViewHolder 
{	
	final OrderExpandableAdapter adapter;
	
	public TextView totalQuantity;
	public TextView totalItemPrice;
	public TextView labelTotalQuantity;
	public TextView labelTotalItemPrice;
	
	ProductSummaryViewHolder(OrderExpandableAdapter adapter)
	{	
		this.adapter = adapter;
	}
}
