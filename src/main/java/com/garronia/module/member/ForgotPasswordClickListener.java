package com.garronia.module.member;

import android.content.DialogInterface;
import android.widget.EditText;

import com.garronia.util.EmailValidator;
import com.garronia.util.SessionManager;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.User;

class ForgotPasswordClickListener implements DialogInterface.OnClickListener {
    final Member01Activity activity;
    final EditText text;

    ForgotPasswordClickListener(Member01Activity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The keyboard is hidden before the email is checked, so it goes away even when the email
        // is rejected. A failure to hide it is only logged.
        try {
            SessionManager.hideKeyboard(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String email = text.getText().toString();
        // A reset request is sent only for an email that passes validation; otherwise only the
        // alert is shown.
        if (!EmailValidator.isValid(email)) {
            activity.showAlert(activity.getString(R.string.error_invalid_email_address), activity.getString(R.string.error_invalid_email_address_desc));
        } else {
            User.forgotPassword(activity, email, activity.tag, new ForgotPasswordResultHandler(this));
        }
    }
}
