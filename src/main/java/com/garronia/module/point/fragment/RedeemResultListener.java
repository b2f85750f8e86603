/*
 * Handles the redeem response. On success it stores the returned user as ModuleLocator.currentShop
 * and shows a success dialog whose OK button opens point history. The warning and session-expired
 * codes get their own dialogs, and any other error gets a plain alert.
 */
package com.garronia.module.point.fragment;

import android.app.AlertDialog;
import android.view.LayoutInflater;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.ModuleLocator;
import com.garronia.model.ApiError;
import com.garronia.model.User;
import com.garronia.model.UserIndexCallback;

class RedeemResultListener implements UserIndexCallback {
    final PointItemDetailFragment fragment;

    RedeemResultListener(PointItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(User updatedModel, int currentPoint, ApiError error) {
        if (error == null) {

            // Keep the updated user model.
            ModuleLocator.currentShop = updatedModel;

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getContext());
            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            dialogBuilder.setView(inflater.inflate(R.layout.alert_redeem_point_success, null));
            dialogBuilder.setPositiveButton(R.string.ok, new RedeemSuccessListener(this));
            // With both cancel paths turned off, the only way out is the OK button, which always
            // leads to point history.
            dialogBuilder.setCancelable(false);
            AlertDialog alert = dialogBuilder.create();
            alert.setCanceledOnTouchOutside(false);
            alert.show();

        } else if (error.code.equals(fragment.app.warningCode)) {
            // Error codes are compared with the app's configured codes in order: warning first,
            // then session expired, then everything else.
            fragment.showWarning(error.message);
        } else if (error.code.equals(fragment.app.sessionExpiredCode)) {
            // Show accept dialog.
            fragment.showConfirmDialog(error.message);
        } else {
            fragment.showAlert(
                    fragment.getString(R.string.error),
                    error.message);
        }
    }
}
