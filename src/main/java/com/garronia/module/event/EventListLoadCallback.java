package com.garronia.module.event;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Event;
import com.garronia.model.EventListCallback;

import java.util.List;

class EventListLoadCallback implements EventListCallback {
    final EventFeed01Activity activity;
    
    EventListLoadCallback (EventFeed01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<Event> events, ApiError apiError) {
        if (apiError == null) {
            // Force hide flag
            activity.hideFlagLayout();

            // A page with fewer than MyApplication.pageSize events sets allLoaded, which
            // EventItemClickListener passes on as loaded_all_data. A full page advances page for
            // the next request.
            if (events.size() < MyApplication.pageSize) {
                activity.allLoaded = true;
            } else {
                activity.allLoaded = false;
                activity.page++;
            }

            // New events are appended, so earlier pages stay in the list.
            activity.events.addAll(events);
            activity.adapter.notifyDataSetChanged();
            activity.requesting = false;
        } else {
            // A code equal to app.warningCode shows a warning. Other codes offer a retry.
            if (apiError.code.equals(activity.app.warningCode)) {
                activity.showWarning(apiError.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), apiError.message);
            }
        }
    }
}
