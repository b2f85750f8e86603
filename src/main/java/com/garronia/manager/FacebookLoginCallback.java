/*
 * Receives the Facebook login outcome for LoginManagerUserPasswordActivity. Cancel does nothing,
 * and an error shows an alert with its message. Success looks the shop up by the current Facebook
 * profile id and passes the reply to FacebookShopLookupListener.
 */
package com.garronia.manager;

import android.app.AlertDialog;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.garronia.model.ShopConfig;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    final LoginManagerUserPasswordActivity activity;

    FacebookLoginCallback(LoginManagerUserPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException exception) {
        new AlertDialog.Builder(activity)
                .setTitle("Login failed!")
                .setMessage(exception.getLocalizedMessage())
                .setPositiveButton("OK", null)
                .show();
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        Profile profile = Profile.getCurrentProfile();
        // The profile id, not the login result's token, is what identifies the user to the shop
        // lookup.
        ShopConfig.loginWithFacebook(activity, profile.getId(), new FacebookShopLookupListener(this));
    }
}
