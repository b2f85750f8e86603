/*
 * Receives the event for the detail screen. On success it stores the event on the activity and,
 * when it is not null, tracks the screen and shows it. On error it shows a warning or a retry
 * dialog, chosen by code.
 */
package com.garronia.module.event;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Event;
import com.garronia.model.EventCallback;

class EventLoadCallback implements EventCallback {
    
    final Detail01Activity activity;
    
    EventLoadCallback(Detail01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Event event, ApiError apiError) {
        if (apiError == null) {
            activity.event = event;

            // A null event with no error leaves the screen as it was, with nothing tracked.
            if (activity.event != null) {
                activity.trackScreen("Event Detail - " + activity.event.name);
                activity.showEvent();
            }

        } else {
            // A code equal to app.warningCode shows a plain warning. Every other code offers a
            // retry dialog.
            if (apiError.code.equals(activity.app.warningCode)) {
                activity.showWarning(apiError.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), apiError.message);
            }
        }
    }
}
