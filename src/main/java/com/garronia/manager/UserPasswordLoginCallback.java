/*
 * Handles a shop-configuration lookup made with an email and password. On success it saves the
 * entered email, password and shop id to the default shared preferences, then copies the
 * configuration onto the app object and restores the session. A null result shows the not-found
 * dialog and an error shows its message, and neither touches the saved values.
 */
package com.garronia.manager;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.ShopConfig;
import com.garronia.model.ShopConfigCallback;

class UserPasswordLoginCallback implements ShopConfigCallback {
    final LoginManagerUserPasswordActivity activity;

    UserPasswordLoginCallback(LoginManagerUserPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ShopConfig o, ApiError error) {
        if (error == null) {
            if (o == null) {
                AlertDialog.Builder adb = new AlertDialog.Builder(activity);
                adb.setTitle(R.string.not_found_app);
                adb.show();
            } else {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor edit = preferences.edit();
                // The field text is read when the result arrives, so it is whatever the fields
                // hold at that moment, not what they held when the request was sent.
                edit.putString("preview_email", activity.emailField.getText().toString());
                edit.putString("preview_password", activity.passwordField.getText().toString());
                edit.putString("shop_id", String.valueOf(o.shopId));
                edit.apply();

                activity.app.currencyInfo = o;
                activity.app.shopId = o.shopId;
                activity.app.apiKey = o.apiKey;

                activity.restoreSession();
            }
        } else {
            new AlertDialog.Builder(activity).setTitle(R.string.error).setMessage(error.message).setPositiveButton(R.string.ok, null).show();
        }
    }

}
