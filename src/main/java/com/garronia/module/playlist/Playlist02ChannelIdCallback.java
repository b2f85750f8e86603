/*
 * Handles the username-to-channel-id lookup for Playlist02Activity: it restarts the load with the
 * resolved id or reports the error.
 */
package com.garronia.module.playlist;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.VideoIdCallback;

class Playlist02ChannelIdCallback implements VideoIdCallback {
    final Playlist02Activity activity;
    Playlist02ChannelIdCallback(Playlist02Activity activity) { this.activity = activity; }

    @Override
    public void onVideoIdResult(String channelId, ApiError error) {
    	// On success, account is overwritten, so later refresh calls skip the lookup when the id
    	// starts with "UC".
    	if(error == null) {
            // set channelId
            activity.account = channelId;
        	// Calls refresh again; a resolved id starting with "UC" now takes the channel branch
        	// and loads the first page.
        	activity.refresh(null);
    	}
    	else {
    		// An error with app.warningCode's code shows a warning. Others show a retry dialog.
    		if(error.code.equals(activity.app.warningCode)) {
    			activity.showWarning(error.message);
    		}
    		else {
    			activity.showRetryDialog(activity.getString(R.string.error), error.message);
    		}
    	}
    }
}
