/*
 * Reports a Volley network failure for a video-category request. It calls showProgress(false) on
 * the hosting activity and passes a null list with an ApiError built from the VolleyError to
 * VideoCategoryListCallback.deliver.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class VideoCategoryErrorListener implements Response.ErrorListener {

    final Context context;
    final VideoCategoryListCallback callback;

    VideoCategoryErrorListener(Context context, VideoCategoryListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // A context of neither activity type gets no progress call, but the error is still
        // delivered when the callback is non-null.
        if(context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if(context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }

        ApiError apiError = new ApiError(context, volleyError);
        if (callback != null) {
            callback.deliver(null, apiError);
        }
    }
}
