/*
 * Handles a failed request for a single information category. It hides the progress indicator when
 * the context is one of the app's activity types, then gives the callback a null category and an
 * ApiError built from the context and Volley error.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class InformationCategoryErrorListener implements com.android.volley.Response.ErrorListener {

    final Context context;
    final InformationCategoryCallback callback;

    InformationCategoryErrorListener(Context context, InformationCategoryCallback callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The fragment activity type is checked before the plain activity type; other contexts
        // skip this.
        if(context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if(context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(false);
        }

        ApiError apiError = new ApiError(context, error);
        if(callback != null) callback.onResult(null, apiError);
    }
}
