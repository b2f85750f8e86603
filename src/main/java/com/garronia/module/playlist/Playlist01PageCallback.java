/*
 * Applies one page of playlists to Playlist01Activity and updates its paging state, or reports the
 * error.
 */
package com.garronia.module.playlist;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Playlist;
import com.garronia.model.PlaylistCallback;

import java.util.List;

class Playlist01PageCallback implements PlaylistCallback {
    final Playlist01Activity activity;
    Playlist01PageCallback(Playlist01Activity activity) { this.activity = activity; }

    @Override
    public void onPlaylistResult(List<Playlist> playlists, boolean hasMorePages, String nextPageToken, ApiError error) {
    	if(error  == null) {
    		// Stored so the next scroll-triggered refresh can append it as pageToken in
    		// loadByChannel.
    		activity.nextPageToken = nextPageToken;
            activity.hideFlagLayout();
            activity.adapter.addPlaylists(playlists);
            // Set only on success. The error branch leaves loadingMore true and hasMorePages
            // unchanged, so onScroll starts no further page.
            activity.loadingMore = false;
            activity.hasMorePages = hasMorePages;
    	}
    	else {
    		// Codes matching app.warningCode show a warning. Others show a retry dialog.
    		if(error.code.equals(activity.app.warningCode)) {
    			activity.showWarning(error.message);
    		}
    		else {
    			activity.showRetryDialog(activity.getString(R.string.error), error.message);
    		}
    	}
    }
}
