/*
 * Back-to-cart button in the address list, which acts exactly like the system Back key on that
 * activity.
 */
package com.garronia.module.product_feed;

import android.view.View;

class BackToCartClickListener implements View.OnClickListener {
	
	final ShippingAddressAdapter adapter;
	
	BackToCartClickListener(ShippingAddressAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		adapter.activity.onBackPressed();
	}
}
