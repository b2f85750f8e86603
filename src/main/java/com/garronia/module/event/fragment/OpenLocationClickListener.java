/*
 * Forwards taps on the location label to the fragment's directions action.
 */
package com.garronia.module.event.fragment;

import android.view.View;

class OpenLocationClickListener implements View.OnClickListener {
	
	private final EventDetailFragment fragment;
	
	OpenLocationClickListener(EventDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.openLocationAction(v);	
	}
}
