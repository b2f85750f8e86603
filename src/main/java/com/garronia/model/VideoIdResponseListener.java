/*
 * Extracts the first video id from a Volley search response and passes it to VideoIdCallback after
 * hiding the progress indicator. The pageInfo totalResults count decides the path: zero sends an
 * empty id, and any other count sends the id of the first items entry. A missing pageInfo or
 * unparseable JSON yields an ApiError with the localized parse message.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoIdResponseListener implements Response.Listener<String> {

  final Context context;
  final VideoIdCallback videoIdCallback;

  VideoIdResponseListener(Context context, VideoIdCallback callback) {
    this.context = context;
    videoIdCallback = callback;
  }

  @Override
  public void onResponse(String jsonStr) {
    if (context instanceof AbstractFragmentActivity) {
      ((AbstractFragmentActivity) context).showProgress(false);
    } else if (context instanceof AbstractActivity) {
      ((AbstractActivity) context).showProgress(false);
    }
    try {
      JSONObject jsonObj = new JSONObject(jsonStr);
      int totalResults = jsonObj.getJSONObject("pageInfo").optInt("totalResults");
      // An empty string, not null, means no match, which keeps it apart from the null id sent with
      // an error.
      if (totalResults == 0) {
        videoIdCallback.onVideoIdResult("", null);
      } else {
        String videoId = jsonObj.optJSONArray("items").optJSONObject(0).optString("id");
        videoIdCallback.onVideoIdResult(videoId, null);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      videoIdCallback.onVideoIdResult(null, new ApiError(context.getString(R.string.json_parse_error)));
    }
  }
}
