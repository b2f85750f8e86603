/*
 * Error listener for video feed list requests. It clears progress on an activity context and
 * reports the Volley failure as an ApiError.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class VideoFeedListErrorListener implements com.android.volley.Response.ErrorListener {

    final Context context;
    final VideoFeedListCallback callback;

    VideoFeedListErrorListener(Context context, VideoFeedListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (context instanceof  AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }

        ApiError err = new ApiError(context, error);
        if (callback != null) {
            // A failure reports no items, no next page and an empty token, matching the
            // parse-error path of the response listener.
            callback.deliver(null, false, "", err);
        }
    }

}
