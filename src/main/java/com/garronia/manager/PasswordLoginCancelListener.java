/*
 * Cancelling the loading dialog of LoginManagerUserPasswordActivity hides it through
 * setLoading(false) and then finishes the activity, leaving the login screen entirely.
 */
package com.garronia.manager;

import android.content.DialogInterface;

class PasswordLoginCancelListener implements DialogInterface.OnCancelListener {
    final LoginManagerUserPasswordActivity activity;

    PasswordLoginCancelListener(LoginManagerUserPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.setLoading(false);
        activity.finish();
    }
}
