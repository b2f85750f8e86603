/*
 * Receives the result of a single-item fetch for the detail screen and stores it in the activity's
 * information field before calling showInformation. On failure it shows a warning when the error
 * code equals app.warningCode, and a retry dialog otherwise.
 */
package com.garronia.module.information_feed;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Information;
import com.garronia.model.InformationCallback;

class DetailInformationCallback implements InformationCallback {
    final InformationDetail01Activity activity;

    DetailInformationCallback(InformationDetail01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final Information information, final ApiError error) {
        if (error == null) {
            activity.information = information;
            // A null result with no error still reaches showInformation, which returns early while
            // information is null.
            if (activity.information != null) {
                activity.trackScreen("Info Detail - " + activity.information.name);
            }
            activity.showInformation();
        } else {
            // failure!
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }
}
