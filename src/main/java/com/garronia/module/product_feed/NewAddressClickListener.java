/*
 * Opens the address entry screen from the address list: the map-based GPS screen when
 * enableGpsLocation is 1, and the plain form for any other value. The list activity finishes in
 * both cases.
 */
package com.garronia.module.product_feed;

import android.content.Intent;
import android.view.View;

class NewAddressClickListener implements View.OnClickListener {
	
	final ShippingAddressAdapter adapter;
	
	NewAddressClickListener(ShippingAddressAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		if (adapter.activity.app.currencyInfo.enableGpsLocation == 1) {
			Intent intent = new Intent(adapter.activity, AddressGPSLocationActivity.class);
			adapter.activity.startActivity(intent);
			adapter.activity.finish();
		} else {
			Intent intent = new Intent(adapter.activity, AddNewAddressActivity.class);
			adapter.activity.startActivity(intent);
			adapter.activity.finish();
		}
	}
}
