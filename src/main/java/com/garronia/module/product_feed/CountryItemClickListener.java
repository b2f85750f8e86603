/*
 * Ends the country picker. The tapped position indexes the activity's filtered list through the
 * adapter, and the chosen Country goes back to the caller as the shipping_country extra with
 * RESULT_OK before the picker finishes.
 */
package com.garronia.module.product_feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.Country;

class CountryItemClickListener implements AdapterView.OnItemClickListener {
	
	final ShippingCountryListActivity activity;
	
	CountryItemClickListener(ShippingCountryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Country country = activity.adapter.getCountry(position);
		
		Intent returnIntent = new Intent();
		returnIntent.putExtra("shipping_country", country);
		activity.setResult(Activity.RESULT_OK, returnIntent);
		activity.finish();
	}
}
