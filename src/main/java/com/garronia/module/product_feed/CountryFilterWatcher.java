/*
 * Forwards every change of the search text, as a String, to
 * ShippingCountryListActivity.filterCountries. The other two TextWatcher hooks do nothing.
 */
package com.garronia.module.product_feed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the country list as the search text changes.
 */
class CountryFilterWatcher implements TextWatcher {

	final ShippingCountryListActivity activity;

	CountryFilterWatcher(ShippingCountryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every change and passes the whole current text, not just the changed part.
		activity.filterCountries(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
