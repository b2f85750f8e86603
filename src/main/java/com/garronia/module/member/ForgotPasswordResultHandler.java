/*
 * Turns the reply to a forgot-password request into a message on the member activity. A null error
 * counts as success and shows the success strings. Any other error shows as a warning or as an
 * error alert, depending on its code.
 */
package com.garronia.module.member;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.ErrorCallback;

class ForgotPasswordResultHandler implements ErrorCallback {
    final ForgotPasswordClickListener clickSource;

    ForgotPasswordResultHandler(ForgotPasswordClickListener source) {
        this.clickSource = source;
    }

    @Override
    public void onError(ApiError error) {
        // Null is the only sign of success, because this callback is the only one the request
        // receives.
        if (error == null) {
            clickSource.activity.showAlert(clickSource.activity.getString(R.string.forgot_password_success), clickSource.activity.getString(R.string.forgot_password_success_desc));
        } else {
            // warningCode errors show as a warning rather than an error alert, as on login.
            if (error.code.equals(clickSource.activity.app.warningCode)) {
                clickSource.activity.showWarning(error.message);
            } else {
                clickSource.activity.showAlert(clickSource.activity.getString(R.string.error), error.message);
            }

        }
    }
}
