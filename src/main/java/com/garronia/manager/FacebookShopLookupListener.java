/*
 * Handles the shop lookup made after a Facebook login, reaching the activity through the stored
 * FacebookLoginCallback. A found shop is saved to preferences and the application object before
 * restoreSession runs. No shop, or the API error code 9003, shows the same yes/no failure dialog,
 * and its yes button hands off to a confirm listener. Any other error shows its message with an OK
 * button.
 */
package com.garronia.manager;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.ShopConfig;
import com.garronia.model.ShopConfigCallback;

class FacebookShopLookupListener implements ShopConfigCallback {

    final FacebookLoginCallback callback;

    FacebookShopLookupListener(FacebookLoginCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onResult(ShopConfig shopConfig, ApiError apiError) {
        if (apiError == null) {
            // Yes passes control to ShopNotFoundConfirmListener; no just closes the dialog.
            if (shopConfig == null) {
                new AlertDialog.Builder(callback.activity)
                        .setTitle(R.string.error_login_failed)
                        .setMessage(R.string.error_fb_login_failed_desc)
                        .setPositiveButton(R.string.yes, new ShopNotFoundConfirmListener(this))
                        .setNegativeButton(R.string.no, null)
                        .show();
            } else {
                // Store last opened app information
                SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(callback.activity).edit();
                // Unlike the preview-code path, the code saved here comes from the returned
                // config, since the user typed none.
                prefEdit.putString("preview_code", shopConfig.previewCode);
                prefEdit.putString("shop_id", String.valueOf(shopConfig.shopId));
                prefEdit.apply();
                // Store to MyApplication and restore the session
                callback.activity.app.currencyInfo = shopConfig;
                callback.activity.app.shopId = shopConfig.shopId;
                callback.activity.app.apiKey = shopConfig.apiKey;

                callback.activity.restoreSession();
            }
        } else {
            // Only this error code offers the yes/no choice, and here yes leads to
            // LoginErrorConfirmListener instead of ShopNotFoundConfirmListener.
            if (apiError.code.equals("9003")) {
                new AlertDialog.Builder(callback.activity)
                        .setTitle(R.string.error_login_failed)
                        .setMessage(R.string.error_fb_login_failed_desc)
                        .setPositiveButton(R.string.yes, new LoginErrorConfirmListener(this))
                        .setNegativeButton(R.string.no, null)
                        .show();
            } else {
                new AlertDialog.Builder(callback.activity)
                        .setTitle(R.string.error)
                        .setMessage(apiError.message)
                        .setPositiveButton(R.string.ok, null)
                        .show();
            }
        }
    }
}
