/*
 * Caches the name label of one country row for CountryListAdapter's view recycling.
 */
package com.garronia.module.product_feed;

import android.widget.TextView;

class CountryViewHolder {
	
	final CountryListAdapter adapter;
	
	CountryViewHolder(CountryListAdapter adapter) {
		this.adapter = adapter;
	}
	
	public TextView nameView;
}
