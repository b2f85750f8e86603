// Stand-in for the Facebook SDK's LoginManager: a login is cancelled unless a test has set a signed-in Profile, then it succeeds.
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback == null) {
            return;
        }
        // No login screen opens here and the callback runs at once, unlike the SDK, which reports
        // later through onActivityResult.
        if (Profile.getCurrentProfile() != null) {
            callback.onSuccess(new LoginResult());
        } else {
            callback.onCancel();
        }
    }
}
