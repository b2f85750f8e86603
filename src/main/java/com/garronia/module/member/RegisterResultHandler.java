/*
 * Handles the registration reply for the custom-field registration activity. On success it makes
 * the returned user current in ModuleLocator and shows a success dialog. The dialog's OK button,
 * through RegisterSuccessClickListener, sets RESULT_OK and closes the activity. An error shows as
 * a warning or as an alert, depending on its code.
 */
package com.garronia.module.member;

import android.app.AlertDialog;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.User;
import com.garronia.model.UserSaveCallback;
import com.garronia.module.ModuleLocator;

class RegisterResultHandler implements UserSaveCallback {
    final RegisterCustomFieldActivity activity;

    RegisterResultHandler(RegisterCustomFieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(User result, ApiError error) {
        if (error == null) {
            // The user is made current before the dialog is shown, so the new user is in place
            // even if OK is never pressed.
            ModuleLocator.currentShop = result;
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.register_success)
                    .setPositiveButton(R.string.ok, new RegisterSuccessClickListener(this))
                    .show();
        } else {
            // warningCode errors show as a warning and all others as an error alert. The
            // activity stays open in both cases.
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showAlert(activity.getString(R.string.error), error.message);
            }
        }
    }

}
