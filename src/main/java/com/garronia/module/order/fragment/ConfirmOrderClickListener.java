/*
 * Forwards a click on the confirm button to the fragment's payment screen, reached through the
 * adapter that created this listener.
 */
package com.garronia.module.order.fragment;

import android.view.View;

class ConfirmOrderClickListener implements View.OnClickListener
{	
	final OrderExpandableAdapter adapter;		
	
	ConfirmOrderClickListener(OrderExpandableAdapter adapter)
	{	
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) 
	{	
		this.adapter.fragment.openPaymentScreen();
	}
}
