/*
 * Runs when the user confirms the add-to-calendar dialog. It logs the action, then fills an
 * ACTION_EDIT calendar intent from the activity's current event and opens it. Start and end are
 * parsed from separate date and time strings. If either fails to parse, no intent is started and
 * an error alert is shown instead.
 */
package com.garronia.module.event;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;

import com.garronia.util.HtmlText;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class CalendarIntentListener implements DialogInterface.OnClickListener {
    
    final AddToCalendarListener parent;
    
    CalendarIntentListener(AddToCalendarListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.trackEvent("ui_action", "Add event to calendar", parent.activity.event.name);
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.Events.TITLE, parent.activity.event.name);
        // The location is the raw latitude and longitude joined by a space, e.g. 13.75 and 100.5
        // give "13.75 100.5".
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION,
                String.format("%s %s", parent.activity.event.latitude, parent.activity.event.longitude));
        intent.putExtra(CalendarContract.Events.DESCRIPTION, HtmlText.toPlainText(parent.activity.event.detail));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        try {
            // Date and time are joined with a space, so the result must match yyyy-MM-dd HH:mm in
            // the device time zone. The parsed milliseconds go into the begin and end extras.
            Date startDate = simpleDateFormat.parse(String.format("%s %s",
                    parent.activity.event.eventDate, parent.activity.event.startTime));
            Date endDate = simpleDateFormat.parse(String.format("%s %s",
                    parent.activity.event.eventEndDate, parent.activity.event.endTime));

            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate.getTime());
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate.getTime());

            parent.activity.startActivity(intent);
        } catch (ParseException e) {
            parent.activity.showAlert(parent.activity.getString(R.string.error), parent.activity.getString(R.string.event_invalid_datetime));
            e.printStackTrace();
        }
    }
}
