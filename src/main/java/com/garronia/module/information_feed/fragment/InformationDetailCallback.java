/*
 * Handles the result of DetailFragment's detail fetch. On success it replaces the fragment's item
 * with the full record and fills the views. On error it shows a warning or a retry dialog.
 */
package com.garronia.module.information_feed.fragment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Information;
import com.garronia.model.InformationCallback;

class InformationDetailCallback implements InformationCallback {
    final DetailFragment fragment;

    InformationDetailCallback(DetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    @Override
    public void onResult(Information information, ApiError apiError) {
        if (apiError == null) {
            this.fragment.information = information;
            // The screen is reported only for a non-null record. populateViews makes its own null
            // check.
            if (this.fragment.information != null) {
                this.fragment.trackScreen("Info Detail - " + this.fragment.information.name);
            }
            this.fragment.populateViews();
            return;
        }
        // warningCode only shows a warning; any other error offers a retry.
        if (apiError.code.equals(this.fragment.app.warningCode)) {
            this.fragment.showWarning(apiError.message);
            return;
        }
        DetailFragment detailFragment = this.fragment;
        detailFragment.showRetryDialog(detailFragment.getString(R.string.error), apiError.message);
    }
}
