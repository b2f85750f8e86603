/*
 * Applies one page of playlists to Playlist03Activity, or shows a warning or a retry dialog on
 * error.
 */
package com.garronia.module.playlist;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Playlist;
import com.garronia.model.PlaylistCallback;

import java.util.List;

class Playlist03PageCallback implements PlaylistCallback {
    final Playlist03Activity activity;
    Playlist03PageCallback(Playlist03Activity activity) { this.activity = activity; }

    @Override
    public void onPlaylistResult(List<Playlist> playlists, boolean hasMorePages, String nextPageToken, ApiError error) {

        if(error  == null) {
    		// Saved so the next loadByChannel can append it as pageToken.
    		activity.nextPageToken = nextPageToken;
            activity.hideFlagLayout();
            // Added after earlier pages. notifyDataSetChanged must follow so the adapter redraws
            // the grid with the new items.
            activity.items.addAll(playlists);
            activity.gridAdapter.notifyDataSetChanged();
            // Cleared only on success. After an error, loadingMore stays true and the scroll
            // listener starts no load.
            activity.loadingMore = false;
            activity.hasMorePages = hasMorePages;
    	}
    	else {
    		// A code equal to app.warningCode shows a warning. Anything else shows a retry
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
