/*
 * Handles the login reply for the member activity. On success it makes the returned user the
 * current user in ModuleLocator and sets RESULT_OK so the calling screen can see that a login
 * happened. It then shows an alert and refreshes the member view. On failure it only shows a
 * message.
 */
package com.garronia.module.member;

import android.app.Activity;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.User;
import com.garronia.model.UserLoadCallback;
import com.garronia.module.ModuleLocator;

class LoginResultHandler implements UserLoadCallback {
    final Member01Activity activity;

    LoginResultHandler(Member01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(User result, ApiError error) {
        if (error == null) {
            // This is set before updateMemberView so that the refreshed view reads the newly
            // logged-in user.
            ModuleLocator.currentShop = result;
            activity.setResult(Activity.RESULT_OK);
            activity.showAlert("Success", "Login success!");
            activity.updateMemberView();
        } else {
            // Errors with warningCode show as a warning; all other codes show as an error alert.
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showAlert(activity.getString(R.string.error), error.message);
            }
        }
    }

}
