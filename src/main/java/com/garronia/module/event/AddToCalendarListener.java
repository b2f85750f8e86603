/*
 * Handles a tap on the add-to-calendar control by asking the user to confirm with a yes/no dialog.
 * Only the yes button leads on to CalendarIntentListener, which reads the event through the
 * activity held here.
 */
package com.garronia.module.event;

import android.app.AlertDialog;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class AddToCalendarListener implements View.OnClickListener {

    /**
     * CalendarIntentListener reaches the current event and the activity's helpers through this
     * field.
     */
    final Detail01Activity activity;
    
    AddToCalendarListener(Detail01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ask before adding the event to the calendar
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.event_add_to_calendar))
                .setMessage(activity.getString(R.string.event_add_to_calendar_ask))
                .setPositiveButton(activity.getString(R.string.yes), new CalendarIntentListener(this))
                .setNegativeButton(activity.getString(R.string.no), null)
                .show();
    }
}
