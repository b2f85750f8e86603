/*
 * Watches pager scrolling and starts fetching the next page of events when the second-to-last page
 * is reached.
 */
package com.garronia.module.event.fragment;

import android.support.v4.view.ViewPager;

class EventPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final DetailPagingActivity activity;
	
	EventPageChangeListener(DetailPagingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int pos) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Load the next page when nearing the end of the list
		if (position == activity.events.size() - 2) {
			
			// Example: with 10 events, scrolling at position 8 starts a fetch. The loading flag
			// blocks repeats while it runs, and loadedAllData stops fetches after the last page.
			if (!activity.loadedAllData && !activity.loading) {
				
				activity.loadMoreEvents();
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
