/*
 * Receives the result of an event page fetch for the pager activity. On success it updates the
 * paging flags, appends the events and refreshes the adapter. On error it clears the loading flag
 * and shows a warning or a retry dialog.
 */
package com.garronia.module.event.fragment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Event;
import com.garronia.model.EventListCallback;

import java.util.List;

class EventPageLoadCallback implements EventListCallback {

	private final DetailPagingActivity activity;

	EventPageLoadCallback(DetailPagingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final List<Event> events, ApiError error) {
		if (error == null) {

			activity.hideFooter();

			// A page shorter than pageSize is treated as the last one. A full page advances
			// currentPage for the next fetch.
			if (events.size() < MyApplication.pageSize) {
				activity.loadedAllData = true;
			} else {
				activity.loadedAllData = false;
				activity.currentPage++;
			}

			// The adapter count reads this same list, so the notify call after appending adds the
			// new pages.
			activity.events.addAll(events);
			activity.pagerAdapter.notifyDataSetChanged();

			// Cleared only after the list and adapter are updated, so a scroll in between cannot
			// start another fetch.
			activity.loading = false;

		} else {
			// Cleared on error too, so a retry or a later scroll can fetch the same page again.
			activity.loading = false;
			if (error.code.equals(activity.app.warningCode)) {
				activity.showWarning(error.message);
			} else {
				activity.showRetryDialog(activity.getString(R.string.error), error.message);
			}
		}
	}

}
