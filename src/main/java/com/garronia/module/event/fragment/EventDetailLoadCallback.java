package com.garronia.module.event.fragment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Event;
import com.garronia.model.EventCallback;

import java.util.List;

/**
 * Replaces the fragment's event with the fetched one, and a null result leaves the views as they
 * were. Errors with warningCode only warn; any other error offers a retry.
 */
class EventDetailLoadCallback implements EventCallback {

	private final EventDetailFragment fragment;
	
	EventDetailLoadCallback(EventDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResult(Event event, ApiError error) {
		if (error == null) {
			fragment.event = event;
			
			if (fragment.event != null) {
				// The pager's list holds only uuid and id; the calendar button reads the full event
				// of the page on screen from it.
				List<Event> events = ((DetailPagingActivity) fragment.getActivity()).events;
				for (int i = 0; i < events.size(); i++) {
					if (event.uuid.equals(events.get(i).uuid)) events.set(i, event);
				}
				fragment.trackScreen("Event Detail - " + fragment.event.name);
				fragment.populateViews();
			}
		} else {
			if (error.code.equals(fragment.app.warningCode)) {
				fragment.showWarning(error.message);
			} else {
				fragment.showRetryDialog(fragment.getString(R.string.error), error.message);
			}
		}
	}

}
