package com.garronia.module.calling;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.CustomOption;
import com.garronia.model.ListResultCallback;

import java.util.List;

class CallingListHandler implements ListResultCallback {

    final Calling05Activity activity;

    CallingListHandler(Calling05Activity activity) {
        this.activity = activity;
    }

    /**
     * On success the whole list is replaced, and a null result shows as empty. An error whose code
     * equals warningCode shows a plain warning instead of a retry dialog.
     */
    @Override
    public void deliver(List<CustomOption> result, final ApiError error) {
        if (error == null) {
            activity.hideFlagLayout();

            activity.contacts = result;
            activity.contactAdapter.notifyDataSetChanged();
        } else {
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }

}
