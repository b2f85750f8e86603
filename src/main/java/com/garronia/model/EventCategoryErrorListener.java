/*
 * Handles a failed event category request: hides the hosting activity's progress indicator, then
 * gives the callback a null category and an ApiError built from the context and the Volley error.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class EventCategoryErrorListener implements com.android.volley.Response.ErrorListener{
    final Context context;
    final EventCategoryCallback callback;


    EventCategoryErrorListener(Context context, EventCategoryCallback callback){
        this.context=context;
        this.callback=callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {

        // Contexts that are neither base activity type skip the progress call but still receive
        // the error.
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity)context).showProgress(false);
        }else if (context instanceof AbstractActivity) {
            ((AbstractActivity)context).showProgress(false);
        }
        final ApiError  apiError = new  ApiError(context,volleyError);
        if (callback!=null) callback.onResult(null,apiError);
    }
}
