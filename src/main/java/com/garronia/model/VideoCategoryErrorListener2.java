/*
 * Error listener for single video category requests. It clears the progress indicator on an
 * activity context, converts the Volley failure into an ApiError and delivers it with a null
 * category.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class VideoCategoryErrorListener2 implements com.android.volley.Response.ErrorListener {

    final Context context;
    final VideoCategoryCallback callback;

    VideoCategoryErrorListener2(Context context, VideoCategoryCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (context instanceof AbstractFragmentActivity) {
            AbstractFragmentActivity activity = (AbstractFragmentActivity) context;
            activity.showProgress(false);
        } else if (context instanceof AbstractActivity) {
            AbstractActivity activity = (AbstractActivity) context;
            activity.showProgress(false);
        }

        // The ApiError is built from the context and the Volley error; a null callback simply
        // discards it.
        ApiError err = new ApiError(context, error);
        if (callback != null)
            callback.deliver(null, err);
    }

}
