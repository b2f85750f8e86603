/*
 * Receives the account looked up for Playlist05Activity. On success it stores it and immediately
 * calls refresh(null) to load playlists. Errors matching the app's warningCode show a warning, and
 * all others show a retry dialog.
 */
package com.garronia.module.playlist;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.VideoIdCallback;

class Playlist05SearchCallback implements VideoIdCallback {
    final Playlist05Activity activity;

    Playlist05SearchCallback(Playlist05Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoIdResult(String account, ApiError error) {
        if(error == null){
            this.activity.account = account;
            this.activity.refresh(null);
        }else if (error.code.equals(this.activity.app.warningCode)) {
            this.activity.showWarning(error.message);
        } else {
            this.activity.showRetryDialog(this.activity.getString(R.string.error), error.message);
        }
    }
}
