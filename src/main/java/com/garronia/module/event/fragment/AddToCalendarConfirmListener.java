/*
 * Runs after the user agrees to add an event. It takes the event on the page now on screen, fills
 * a calendar insert intent with its name, coordinates, plain-text detail and start and end times,
 * and opens the calendar editor. If the date and time strings can't be parsed, it shows an error
 * alert instead.
 */
package com.garronia.module.event.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Event;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class AddToCalendarConfirmListener implements DialogInterface.OnClickListener {

	private final AddToCalendarClickListener listener;

	AddToCalendarConfirmListener(AddToCalendarClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The pager's current item index is used directly into the activity's events list, so the
		// two must stay in step.
		Event event = listener.activity.events.get(listener.activity.pager.getCurrentItem());
		// Tracking runs before any parsing, so it is recorded even when the dates later fail to
		// parse.
		listener.activity.trackEvent("ui_action", "Add event to calendar", event.name);
			
			Intent intent = new Intent(Intent.ACTION_EDIT);
			intent.setType("vnd.android.cursor.item/event");
			intent.putExtra("title", event.name);
		    // The location is sent as latitude and longitude joined by a single space, not as a
		    // place name.
		    intent.putExtra("eventLocation", String.format("%s %s", event.latitude, event.longitude));
		    intent.putExtra("description", com.garronia.util.HtmlText.toPlainText(event.detail));
		    
		    // Date and time are joined with a space and parsed together. Text whose start does not
		    // match this pattern throws ParseException, and no calendar screen is opened.
		    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
		    
		    try {
		    	Date start = sdf2.parse(String.format("%s %s", event.eventDate, event.startTime));
		    	Date end = sdf2.parse(String.format("%s %s", event.eventEndDate, event.endTime));
		    	
		    	// Both times are sent as epoch milliseconds, taken from the parse in the device's
		    	// default time zone.
		    	intent.putExtra("beginTime", start.getTime());
		    	intent.putExtra("endTime", end.getTime());
		    	
		    	listener.activity.startActivity(intent);
		    } catch (ParseException e) {
		    	listener.activity.showAlert(listener.activity.getString(R.string.error), listener.activity.getString(R.string.event_invalid_datetime));
				
				e.printStackTrace();
		    }

		
	}

}
