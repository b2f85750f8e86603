/*
 * Handles the result of redeeming points on GetPoint01Activity. On success it stores the returned
 * user as ModuleLocator.currentShop, refreshes the screen and shows a dialog stating the redeemed
 * points; the dialog's OK button opens the point history. Errors become a warning, a
 * session-expired confirm dialog or a plain alert.
 */
package com.garronia.module.point;

import android.app.AlertDialog;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.User;
import com.garronia.model.UserIndexResultCallback;
import com.garronia.module.ModuleLocator;

import java.util.Locale;

class PointRedeemCallback implements UserIndexResultCallback {

    final GetPoint01Activity activity;

    PointRedeemCallback(GetPoint01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(User user, int pointsRedeem, ApiError error) {

        if(error == null) {

            ModuleLocator.currentShop = user;

            // refresh runs before the dialog is built, so the dialog appears over an already
            // refreshed screen.
            activity.refresh();

            // pointsRedeem is substituted into the you_got_point_desc string with the default
            // locale.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.you_got_point)
                    .setMessage(String.format(Locale.getDefault(), activity.getString(R.string.you_got_point_desc), pointsRedeem))
                    .setPositiveButton(R.string.ok, new RedeemDialogClickListener(this))
                    .show();

        } else {
            // error

            if(error.code.equals(activity.app.warningCode)) {

                activity.showWarning(error.message);

            } else if(error.code.equals(activity.app.sessionExpiredCode)) {

                activity.showConfirmDialog(error.message);

            } else {

                // Unlike the list callbacks, any other error here shows a plain alert with no
                // retry.
                activity.showAlert(activity.getString(R.string.error), error.message);

            }

        }

    }

}
