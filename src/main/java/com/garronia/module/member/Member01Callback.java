/*
 * Handles a User result for Member01Activity. On success it first stores the returned User in
 * ModuleLocator.currentShop and then calls updateMemberView, so that call runs after currentShop
 * holds the new User. Errors are sent by error.code to a warning, a session-expired confirmation
 * or a generic alert.
 */
package com.garronia.module.member;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.ModuleLocator;
import com.garronia.model.ApiError;
import com.garronia.model.User;
import com.garronia.model.UserUpdateCallback;

class Member01Callback implements UserUpdateCallback {
    final Member01Activity activity;

    Member01Callback(Member01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(User shop, ApiError error) {
        if(error == null ) {
            ModuleLocator.currentShop = shop;
            activity.updateMemberView();
        } else if(error.code.equals(activity.app.warningCode)) {
            activity.showWarning(error.message);
        } else if(error.code.equals(activity.app.sessionExpiredCode)) {
            activity.showConfirmDialog(error.message);
        } else {
            activity.showAlert(activity.getString(R.string.error), error.message);
        }
    }
}
