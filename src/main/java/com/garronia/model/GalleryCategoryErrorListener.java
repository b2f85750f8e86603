/*
 * Handles a failed gallery category request. It hides the progress indicator when the context is
 * one of the app's activity types, then passes the callback a null category and an ApiError built
 * from the context and the Volley error.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class GalleryCategoryErrorListener implements com.android.volley.Response.ErrorListener {

    final Context context;
    final GalleryCategoryCallback callback;

    GalleryCategoryErrorListener(Context context, GalleryCategoryCallback callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // AbstractFragmentActivity is tested first; a context of neither type, such as the
        // application, skips this step.
        if(context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if(context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(false);
        }

        ApiError apiError = new ApiError(context, error);
        // A null callback simply drops the error after the indicator is hidden.
        if(callback != null) callback.onResult(null, apiError);
    }
}
