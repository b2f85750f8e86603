/*
 * Volley error listener for video id lookups. It hides the progress indicator on either base
 * activity type, wraps the VolleyError in an ApiError, and passes it to VideoIdCallback with a
 * null id.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class VideoIdErrorListener implements Response.ErrorListener {

  final Context context;
  final VideoIdCallback videoIdCallback;

  VideoIdErrorListener(Context context, VideoIdCallback callback) {
    this.context = context;
    videoIdCallback = callback;
  }

  @Override
  public void onErrorResponse(VolleyError ex) {
    if (context instanceof AbstractFragmentActivity) {
      ((AbstractFragmentActivity) context).showProgress(false);
    } else if (context instanceof AbstractActivity) {
      ((AbstractActivity) context).showProgress(false);
    }
    final ApiError error = new ApiError(context, ex);
    // A null id marks a failure and differs from the empty id sent when a lookup finds nothing.
    if (videoIdCallback != null) {
      videoIdCallback.onVideoIdResult(null, error);
    }
  }
}
