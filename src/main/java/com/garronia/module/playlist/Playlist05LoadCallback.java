/*
 * Handles a page of playlists for Playlist05Activity. On success it stores the next-page token,
 * hides the flag layout and appends the items. It then notifies the list adapter, clears
 * loadingMore and records hasMorePages. An error whose code equals the app's warningCode shows a
 * warning, and any other error shows a retry dialog with the error title.
 */
package com.garronia.module.playlist;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Playlist;
import com.garronia.model.PlaylistCallback;

import java.util.List;

class Playlist05LoadCallback implements PlaylistCallback {
    final Playlist05Activity activity;

    Playlist05LoadCallback(Playlist05Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaylistResult(List<Playlist> items, boolean hasNextPage, String nextPageToken, ApiError error) {
        if (error == null) {
            this.activity.nextPageToken = nextPageToken;
            this.activity.hideFlagLayout();
            // Appending keeps earlier pages, and the notify on the next line makes the list redraw
            // with the new rows.
            this.activity.items.addAll(items);
            this.activity.adapter.notifyDataSetChanged();
            // Reset only on success; after an error the loading state stays as it was.
            this.activity.loadingMore = false;
            this.activity.hasMorePages = hasNextPage;
        } else if (error.code.equals(this.activity.app.warningCode)) {
            this.activity.showWarning(error.message);
        } else {
            this.activity.showRetryDialog(this.activity.getString(R.string.error), error.message);
        }
    }
}
