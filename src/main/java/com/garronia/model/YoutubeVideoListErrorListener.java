/*
 * Error listener for YouTube video list requests. It clears progress on an activity context, wraps
 * the Volley failure in an ApiError and delivers it with a null list.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class YoutubeVideoListErrorListener implements com.android.volley.Response.ErrorListener {

    final Context context;
    final YoutubeVideoListCallback callback;

    YoutubeVideoListErrorListener(Context context, YoutubeVideoListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Only the two activity base types are told to hide progress; any other context is left
        // untouched.
        if (context instanceof  AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }

        ApiError err = new ApiError(context, error);
        if (callback != null)
            callback.deliver(null, err);
    }

}
