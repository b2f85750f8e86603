/*
 * Volley error listener for playlist requests. It hides the calling activity's progress indicator,
 * wraps the VolleyError in an ApiError, and reports it with no list.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class PlaylistErrorListener implements Response.ErrorListener {

  final Context context;
  final PlaylistCallback playlistCallback;

  PlaylistErrorListener(Context context, PlaylistCallback callback) {
    this.context = context;
    playlistCallback = callback;
  }

  @Override
  public void onErrorResponse(VolleyError ex) {
    if (context instanceof AbstractFragmentActivity) {
      ((AbstractFragmentActivity) context).showProgress(false);
    } else if (context instanceof AbstractActivity) {
      ((AbstractActivity) context).showProgress(false);
    }
    final ApiError error = new ApiError(context, ex);
    if (playlistCallback != null) {
      // An empty token with hasNextPage false matches what the response listener sends for a last
      // page, so the token argument is never null on this path.
      playlistCallback.onPlaylistResult(null, false, "", error);
    }
  }
}
