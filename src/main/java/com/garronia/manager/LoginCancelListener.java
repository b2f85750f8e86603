/*
 * Cancelling the loading dialog of LoginManagerActivity hides the dialog through setLoading(false)
 * and then finishes the activity, leaving the login screen.
 */
package com.garronia.manager;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {
    final LoginManagerActivity activity;

    LoginCancelListener(LoginManagerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.setLoading(false);
        activity.finish();
    }
}
