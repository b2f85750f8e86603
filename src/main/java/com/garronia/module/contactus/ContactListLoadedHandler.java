package com.garronia.module.contactus;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.CustomOption;
import com.garronia.model.ListResultCallback;

import java.util.List;

class ContactListLoadedHandler implements ListResultCallback {

    final ContactUs01Activity activity;

    ContactListLoadedHandler(ContactUs01Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces activity.items wholesale and redraws, and a null result shows as empty.
     * warningCode errors get a warning, and all others a retry dialog.
     */
    @Override
    public void deliver(List<CustomOption> result, final ApiError error) {
        if (error == null) {
            activity.hideFlagLayout();

            activity.items = result;
            activity.adapter.notifyDataSetChanged();
        } else {
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }

}
