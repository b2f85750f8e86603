/*
 * Handles a failed gallery list request: hides the hosting activity's progress indicator, then
 * passes the callback a null list and an ApiError built from the context and the Volley error.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class GalleryListErrorListener implements com.android.volley.Response.ErrorListener{
    final Context context;
    final GalleryListCallback callback;


    GalleryListErrorListener(Context context, GalleryListCallback callback){
        this.context=context;
        this.callback=callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {

        // Contexts that are neither base activity type skip the progress call; the error is still
        // delivered.
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity)context).showProgress(false);
        }else if (context instanceof AbstractActivity) {
            ((AbstractActivity)context).showProgress(false);
        }

        final ApiError apiError = new ApiError(context,volleyError);
        if (callback!=null) callback.onResult(null,apiError);
    }
}
