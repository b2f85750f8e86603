/*
 * Receives one page of playlists with its next-page token, or an ApiError.
 */
package com.garronia.model;

import java.util.List;

public interface PlaylistCallback {

  void onPlaylistResult(List<Playlist> playlistList, boolean hasNextPage, String nextPageToken, ApiError error);
}
