/*
 * Forwards a click on the order's cancel button to the detail fragment's cancel confirmation,
 * ignoring the clicked view.
 */
package com.garronia.module.order.fragment;

import android.view.View;

class CancelOrderClickListener implements View.OnClickListener
{
	final OrderExpandableAdapter adapter;
	
	CancelOrderClickListener(OrderExpandableAdapter adapter)
	{	
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) 
	{	
		this.adapter.fragment.confirmCancelOrder();
	}
}
