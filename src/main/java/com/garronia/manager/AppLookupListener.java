/*
 * Handles the result of looking up a shop by the preview code typed into LoginManagerActivity. A
 * lookup with no error but no shop shows a not-found alert, and an error shows its message. A
 * found shop is remembered in default preferences and copied onto the application object. It is
 * then handed to restoreSession, which decides how the splash screen opens.
 */
package com.garronia.manager;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.ShopConfig;
import com.garronia.model.ShopConfigCallback;

class AppLookupListener implements ShopConfigCallback {

    final LoginManagerActivity activity;

    AppLookupListener(LoginManagerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(ShopConfig object, ApiError error) {
        if (error == null) {
            if (object == null) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.not_found_app)
                        .show();
            } else {
                // Store last opened app information
                SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                // Saves the code currently in the field, which lastestOpenAction later puts back.
                prefEdit.putString("preview_code", activity.codeView.getText().toString());
                prefEdit.putString("shop_id", String.valueOf(object.shopId));
                prefEdit.apply();
                // Store to MyApplication and restore the session
                activity.app.currencyInfo = object;
                // These are set before restoreSession, which loads stored data by shopId and
                // compares against currencyInfo's themeModify.
                activity.app.shopId = object.shopId;
                activity.app.apiKey = object.apiKey;

                activity.restoreSession();
            }
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.error)
                    .setMessage(error.message)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }

    }
}
