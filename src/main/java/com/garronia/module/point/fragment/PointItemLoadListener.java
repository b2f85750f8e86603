/*
 * Receives the item-detail response. On success it replaces the fragment's item with the server
 * copy, records the screen view and binds the views; a warning-code error shows a warning, and any
 * other error offers a retry dialog.
 */
package com.garronia.module.point.fragment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.PointItem;
import com.garronia.model.PointItemCallback;

class PointItemLoadListener implements PointItemCallback {
    final PointItemDetailFragment fragment;

    PointItemLoadListener(PointItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPointItemResult(PointItem model, ApiError error) {
        if (error == null) {
            fragment.pointItem = model;
            // A successful call with no item leaves the fragment's item null and the views
            // unbound.
            if (fragment.pointItem != null) {
                fragment.trackScreen("Point Redemption Item Detail - " + fragment.pointItem.name);
                fragment.bindItem();
            }
        } else if (error.code.equals(fragment.app.warningCode)) {
            fragment.showWarning(error.message);
        } else {
            fragment.showRetryDialog(fragment.getString(R.string.error), error.message);
        }
    }
}
