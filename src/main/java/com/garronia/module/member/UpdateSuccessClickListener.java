/*
 * Closes the profile edit screen from the success dialog. It sets RESULT_OK first, so the activity
 * that started this screen for a result sees that the update succeeded.
 */
package com.garronia.module.member;

import android.app.Activity;
import android.content.DialogInterface;

class UpdateSuccessClickListener implements DialogInterface.OnClickListener {
    final EditProfileUpdateCallback callback;
    UpdateSuccessClickListener(EditProfileUpdateCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
