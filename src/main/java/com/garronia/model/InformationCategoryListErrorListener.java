/*
 * Handles a failed request for a list of information categories. It hides the progress indicator
 * when the context is one of the app's activity types, then passes the callback a null list and an
 * ApiError.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class InformationCategoryListErrorListener implements com.android.volley.Response.ErrorListener {

    final Context context;
    final InformationCategoryListCallback callback;

    InformationCategoryListErrorListener(Context context, InformationCategoryListCallback callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // A context that is neither activity type leaves any indicator untouched.
        if(context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if(context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(false);
        }

        // Only the Volley error's message is kept, which may be null since Throwable permits it.
        ApiError apiError = new ApiError(error.getMessage());
        if(callback != null) callback.onResult(null, apiError);
    }
}
