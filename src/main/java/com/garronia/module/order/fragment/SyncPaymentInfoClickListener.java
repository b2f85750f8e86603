/*
 * Forwards a click on the sync payment button to the fragment's current payment confirmation,
 * ignoring the clicked view.
 */
package com.garronia.module.order.fragment;

import android.view.View;

class SyncPaymentInfoClickListener implements View.OnClickListener
{	
	final OrderExpandableAdapter adapter;
	
	SyncPaymentInfoClickListener(OrderExpandableAdapter adapter)
	{	
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) 
	{	
		this.adapter.fragment.confirmCurrentPayment();
	}
}
