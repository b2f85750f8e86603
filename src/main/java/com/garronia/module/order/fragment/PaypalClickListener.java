/*
 * Forwards a click on the PayPal button to the fragment's fee check and payment step, ignoring the
 * clicked view.
 */
package com.garronia.module.order.fragment;

import android.view.View;

class PaypalClickListener implements View.OnClickListener
{
	final OrderExpandableAdapter adapter;
	
	PaypalClickListener(OrderExpandableAdapter adapter)
	{	
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) 
	{	
		this.adapter.fragment.checkFeeAndPay();
	}
}
