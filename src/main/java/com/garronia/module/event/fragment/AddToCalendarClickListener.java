/*
 * Handles a tap on the calendar button by asking whether to add the event to the calendar. Only
 * the yes button goes on to the confirm listener, while no just closes the dialog.
 */
package com.garronia.module.event.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class AddToCalendarClickListener implements View.OnClickListener {

	/**
	 * Package-visible so that the confirm listener can reach the activity's events and pager
	 * through this listener.
	 */
	final DetailPagingActivity activity;
	
	AddToCalendarClickListener(DetailPagingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity)
	    .setTitle(activity.getString(R.string.event_add_to_calendar))
	    .setMessage(activity.getString(R.string.event_add_to_calendar_ask))
	    .setPositiveButton(activity.getString(R.string.yes), new AddToCalendarConfirmListener(this))
	    .setNegativeButton(activity.getString(R.string.no), null)
	    .show();
	}

}
