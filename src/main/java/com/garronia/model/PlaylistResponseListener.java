/*
 * Parses one page of a playlist listing from a Volley response and passes it to PlaylistCallback
 * with paging information. The items array is required, but the next-page token is optional.
 * Paging is reported both by the token and by a boolean derived from it. Parse failures are
 * reported as an ApiError with empty paging values.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class PlaylistResponseListener implements Response.Listener<String> {

  final Context context;
  final PlaylistCallback playlistCallback;

  PlaylistResponseListener(Context context, PlaylistCallback callback) {
    this.context = context;
    playlistCallback = callback;
  }

  @Override
  public void onResponse(String playlistJsonStr) {
    if (context instanceof AbstractFragmentActivity) {
      ((AbstractFragmentActivity) context).showProgress(false);
    } else if (context instanceof AbstractActivity) {
      ((AbstractActivity) context).showProgress(false);
    }
    try {
      JSONObject jsonObj = new JSONObject(playlistJsonStr);
      // getJSONArray throws JSONException when items is absent, so a missing list goes to the
      // parse-error branch and does not produce an empty list.
      List<Playlist> playlistList = Playlist.fromJsonArray(jsonObj.getJSONArray("items"));
      final String nextPageToken;
      if (!jsonObj.isNull("nextPageToken")) {
        nextPageToken = jsonObj.optString("nextPageToken");
      } else {
        nextPageToken = "";
      }
      boolean hasNextPage;

      // A missing or null token became an empty string above, so only a non-empty token such as
      // abc marks a further page.
      if (nextPageToken != null && !nextPageToken.equals("")) {
        hasNextPage = true;
      } else {
        hasNextPage = false;
      }
      if (playlistCallback != null) {
        playlistCallback.onPlaylistResult(playlistList, hasNextPage, nextPageToken, null);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      final ApiError error = new ApiError(context.getString(R.string.json_parse_error));
      if (playlistCallback != null) {
        playlistCallback.onPlaylistResult(null, false, "", error);
      }
    }
  }
}
