/*
 * Receives the loaded event category. On success it stores the category on the activity and tracks
 * a screen name when the name is non-empty. Only then does it start loading the events. An error
 * shows an alert and loads nothing.
 */
package com.garronia.module.event;

import com.garronia.model.ApiError;
import com.garronia.model.EventCategory;
import com.garronia.model.EventCategoryCallback;

class EventCategoryLoadCallback implements EventCategoryCallback {
    
    final EventFeed01Activity activity;

    EventCategoryLoadCallback(EventFeed01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(EventCategory category, ApiError error) {
        if (error == null) {
            activity.category = category;

            if (activity.category != null && activity.category.name != null && !activity.category.name.equals("")) {
                activity.trackScreen("Event Category - " + activity.category.name);
            }

            activity.loadEvents();
        } else {
            activity.showAlert("Not found an event category!", error.message);
        }
    }
}
