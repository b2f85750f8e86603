/*
 * Closes the registration activity when OK is pressed in the success dialog. It first sets
 * RESULT_OK so the calling screen sees that registration finished.
 */
package com.garronia.module.member;

import android.app.Activity;
import android.content.DialogInterface;

class RegisterSuccessClickListener implements DialogInterface.OnClickListener {
    final RegisterResultHandler handler;

    RegisterSuccessClickListener(RegisterResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        handler.activity.setResult(Activity.RESULT_OK);
        handler.activity.finish();
    }
}
