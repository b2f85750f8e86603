/*
 * Handles the reply to a password change request for ChangePasswordActivity. With no error it
 * empties the old, new and confirm password fields and shows a completion dialog. Otherwise
 * error.code selects a warning, a session-expired confirmation or a generic error alert, and each
 * of these shows error.message.
 */
package com.garronia.module.member;

import android.app.AlertDialog;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.User;
import com.garronia.model.UserResultCallback;

class ChangePasswordCallback implements UserResultCallback {
    final ChangePasswordActivity activity;
    ChangePasswordCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(User shop, ApiError error) {
        if(error == null ) {
            activity.oldPassword.setText("");
            activity.newPassword.setText("");
            activity.confirmPassword.setText("");
            // The OK button is given this callback, and PasswordSuccessClickListener reaches the
            // activity through its activity field to close the screen.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.completed)
                    .setMessage(activity.getString(R.string.password_was_changed))
                    .setPositiveButton(R.string.ok, new PasswordSuccessClickListener(this))
                    .show();
        } else if(error.code.equals(activity.app.warningCode)) {
            activity.showWarning(error.message);
        } else if(error.code.equals(activity.app.sessionExpiredCode)) {
            activity.showConfirmDialog(error.message);
        } else {
            activity.showAlert(activity.getString(R.string.error), error.message);
        }
    }
}
