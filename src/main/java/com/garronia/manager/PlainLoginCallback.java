/*
 * Handles the result of a shop-configuration lookup for the login screen. An error shows its
 * message in a dialog, and a null result shows the not_found_app dialog. A found configuration is
 * copied onto the activity's app object, and then the session is restored.
 */
package com.garronia.manager;

import android.app.AlertDialog;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.ShopConfig;
import com.garronia.model.ShopConfigCallback;

class PlainLoginCallback implements ShopConfigCallback {
    final LoginManagerUserPasswordActivity activity;

    PlainLoginCallback(LoginManagerUserPasswordActivity activity) {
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
                // The app fields are filled before restoreSession runs, so that it sees the newly
                // found shop.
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
