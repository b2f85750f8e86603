/*
 * Forwards a click on the cancel payment button to the detail fragment's confirmation step,
 * ignoring the clicked view.
 */
package com.garronia.module.order.fragment;

import android.view.View;

class CancelPaymentClickListener implements View.OnClickListener
{
	final OrderExpandableAdapter adapter;
	
	CancelPaymentClickListener(OrderExpandableAdapter adapter)
	{	
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) 
	{	
		this.adapter.fragment.confirmCancelPayment();
	}
}
