/*
 * Applies one page of playlists to Playlist02Activity, or shows a warning or a retry dialog on
 * error.
 */
package com.garronia.module.playlist;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Playlist;
import com.garronia.model.PlaylistCallback;

import java.util.List;

class Playlist02PageCallback implements PlaylistCallback {
    final Playlist02Activity activity;
    Playlist02PageCallback(Playlist02Activity activity) { this.activity = activity; }

    @Override
    public void onPlaylistResult(List<Playlist> playlists, boolean hasMorePages, String nextPageToken, ApiError error) {

        if(error  == null) {
    		// Saved for the next loadByChannel, which appends it as pageToken.
    		activity.nextPageToken = nextPageToken;
            activity.hideFlagLayout();
            // Added after earlier pages. The adapter reads items live, so notifyDataSetChanged
            // must follow for the grid to redraw.
            activity.items.addAll(playlists);
            activity.gridAdapter.notifyDataSetChanged();
            // Cleared only here. After an error, loadingMore stays true and no scroll-triggered
            // load starts.
            activity.loadingMore = false;
            activity.hasMorePages = hasMorePages;
    	}
    	else {
    		// A code equal to app.warningCode gives a warning. Anything else gives a retry
    		// dialog.
    		if(error.code.equals(activity.app.warningCode)) {
    			activity.showWarning(error.message);
    		}
    		else {
    			activity.showRetryDialog(activity.getString(R.string.error), error.message);
    		}
    	}
    }
}
