/*
 * Forwards taps on the action button to the fragment, which opens the register link or the map.
 */
package com.garronia.module.event.fragment;

import android.view.View;

class ViewLocationClickListener implements View.OnClickListener {
	
	private final EventDetailFragment fragment;
	
	ViewLocationClickListener(EventDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.viewLocationAction(v);	
	}
}
