/*
 * Applies a refreshed user profile to GetPoint01Activity. On success it stores the profile as
 * ModuleLocator.currentShop and calls refresh. On error, the code selects a warning, a
 * session-expired confirm dialog or a plain alert.
 */
package com.garronia.module.point;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.User;
import com.garronia.model.UserUpdateCallback;
import com.garronia.module.ModuleLocator;

class ProfileCallback implements UserUpdateCallback {

    final GetPoint01Activity activity;

    ProfileCallback(GetPoint01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(User profile, ApiError error) {

        if (error == null) {

            ModuleLocator.currentShop = profile;

            activity.refresh();

        } else {
            // error

            if (error.code.equals(activity.app.warningCode)) {

                activity.showWarning(error.message);

            } else if (error.code.equals(activity.app.sessionExpiredCode)) {

                activity.showConfirmDialog(error.message);

            } else {

                // Any code other than the warning and session-expired codes gets a plain alert
                // titled with the error string, with no retry.
                activity.showAlert(activity.getString(R.string.error), error.message);

            }

        }

    }
}
