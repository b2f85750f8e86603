package com.garronia.module.member;

import android.content.DialogInterface;

import com.garronia.util.SessionManager;

/**
 * Closes the screen after a successful password change. The keyboard is hidden first, and a
 * failure there is only logged, so the screen closes either way.
 */
class PasswordSuccessClickListener implements DialogInterface.OnClickListener {
    final ChangePasswordCallback callback;

    PasswordSuccessClickListener(ChangePasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            SessionManager.hideKeyboard(callback.activity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        callback.activity.finish();
    }
}
