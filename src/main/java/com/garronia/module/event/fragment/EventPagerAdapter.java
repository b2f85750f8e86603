/*
 * Supplies one detail fragment per entry in the activity's events list, giving each its event
 * through the arguments bundle.
 */
package com.garronia.module.event.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class EventPagerAdapter extends FragmentStatePagerAdapter {

	final DetailPagingActivity activity;
	
	public EventPagerAdapter(DetailPagingActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
	
	@Override
	public Fragment getItem(int position) {
		Bundle bundle = new Bundle();

		// Hands over the list entry, which the fragment then replaces with a full fetched record.
		bundle.putParcelable("event", activity.events.get(position));
		EventDetailFragment f3 = new EventDetailFragment();
		f3.setArguments(bundle);

		return f3;
	}

	@Override
	public int getCount() {
		// Reads the live list, so pages appear after the list grows and the adapter is notified.
		return activity.events.size();
	}
}
