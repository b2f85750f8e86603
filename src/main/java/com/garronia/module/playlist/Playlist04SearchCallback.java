/*
 * Receives the account looked up for Playlist04Activity. On success it stores it and calls
 * refresh(null) to load playlists; InfiniteScrollListener does not page while the account is null
 * or empty. Errors are split between a warning and a retry dialog by comparing with the app's
 * warningCode.
 */
package com.garronia.module.playlist;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.VideoIdCallback;

class Playlist04SearchCallback implements VideoIdCallback {
    final Playlist04Activity activity;

    Playlist04SearchCallback(Playlist04Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoIdResult(String account, ApiError error) {
        if (error == null) {
            this.activity.account = account;
            this.activity.refresh(null);
        } else if (error.code.equals(this.activity.app.warningCode)) {
            this.activity.showWarning(error.message);
        } else {
            this.activity.showRetryDialog(this.activity.getString(R.string.error), error.message);
        }
    }
}
