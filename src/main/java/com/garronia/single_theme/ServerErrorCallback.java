/*
 * Failure callback that ignores the ApiError it receives and only calls onLayoutReady on the
 * stored activity.
 */
package com.garronia.single_theme;

import com.garronia.model.ApiError;
import com.garronia.model.FailureCallback;

class ServerErrorCallback implements FailureCallback {

    final AbstractActivity activity;

    ServerErrorCallback(AbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiError error) {
        activity.onLayoutReady();
    }
}
