/*
 * Handles the reply to a profile update for EditProfileCustomFieldActivity. On success the
 * returned User replaces ModuleLocator.currentShop, and a dialog confirms the update. The dialog's
 * OK button closes the screen with RESULT_OK through UpdateSuccessClickListener. On error,
 * error.code selects a warning, a session-expired confirmation or a generic alert, each showing
 * error.message.
 */
package com.garronia.module.member;

import android.app.AlertDialog;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.ModuleLocator;
import com.garronia.model.ApiError;
import com.garronia.model.User;
import com.garronia.model.UserResultListener;

class EditProfileUpdateCallback implements UserResultListener {
    final EditProfileCustomFieldActivity activity;

    EditProfileUpdateCallback(EditProfileCustomFieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(User shop, ApiError error) {
        if (error == null) {
            // The new User is stored before the dialog is shown, so it is in place even if the
            // dialog is never confirmed.
            ModuleLocator.currentShop = shop;
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.profile_was_updated)
                    .setMessage(activity.getString(R.string.profile_was_updated_desc))
                    .setPositiveButton(R.string.ok, new UpdateSuccessClickListener(this))
                    .show();
        } else if (error.code.equals(activity.app.warningCode)) {
            activity.showWarning(error.message);
        } else if (error.code.equals(activity.app.sessionExpiredCode)) {
            activity.showConfirmDialog(error.message);
        } else {
            activity.showAlert(activity.getString(R.string.error), error.message);
        }
    }
}
