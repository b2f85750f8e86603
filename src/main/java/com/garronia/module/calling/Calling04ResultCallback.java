/*
 * Receives the outcome of the contact list request and applies it to the activity. On success, the
 * list replaces the activity's contacts and the adapter is told to redraw. On failure, a warning
 * or a retry dialog is shown with the error message.
 */
package com.garronia.module.calling;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.CustomOption;
import com.garronia.model.ListResultCallback;

import java.util.List;

class Calling04ResultCallback implements ListResultCallback
{
    final Calling04Activity activity;

    Calling04ResultCallback(Calling04Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void deliver(List<CustomOption> items, ApiError error)
    {
        if (error == null) {
            activity.hideFlagLayout();
            activity.contacts = items;
            // The adapter reads activity.contacts on every call, so this notification is what
            // makes the new list appear; a null list shows zero rows.
            activity.contactAdapter.notifyDataSetChanged();
        }
        else {
            // An error code equal to app.warningCode only shows a warning; any other error
            // offers a retry.
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            }
            else {
                String title = activity.getString(R.string.error);
                activity.showRetryDialog(title, error.message);
            }
        }
    }
}
