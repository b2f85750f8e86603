/*
 * Starts a Facebook login asking only for the email read permission. The result reaches
 * FacebookLoginCallback through the activity's callback manager.
 */
package com.garronia.manager;

import android.view.View;

import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.List;

class FacebookLoginClickListener implements View.OnClickListener {
    final LoginManagerUserPasswordActivity activity;

    FacebookLoginClickListener(LoginManagerUserPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<String> permissions = Arrays.asList("email");
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }
}
