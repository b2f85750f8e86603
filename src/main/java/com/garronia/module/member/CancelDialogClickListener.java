package com.garronia.module.member;

import android.content.DialogInterface;

import com.garronia.util.SessionManager;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final Member01Activity activity;

    CancelDialogClickListener(Member01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is closed first. A failure to hide the keyboard is only logged and does not
        // reopen it.
        dialogInterface.cancel();
        try {
            SessionManager.hideKeyboard(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
