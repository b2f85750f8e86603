/*
 * Handles a failed request for a list of gallery categories. It hides the progress indicator when
 * the context is one of the app's activity types, then passes the callback a null list and an
 * ApiError.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class HideLoadingErrorListener implements com.android.volley.Response.ErrorListener {

    final Context context;
    final GalleryCategoryListCallback callback;

    HideLoadingErrorListener(Context context, GalleryCategoryListCallback callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // AbstractFragmentActivity is tested first; any other context skips hiding.
        if(context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if(context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(false);
        }

        // Only the Volley error's message text goes into the ApiError, and Throwable allows that
        // message to be null.
        ApiError apiError = new ApiError(error.getMessage());
        if(callback != null) callback.onResult(null, apiError);
    }
}
