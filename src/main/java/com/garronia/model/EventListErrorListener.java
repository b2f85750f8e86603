/*
 * Handles a failed event list request: hides the hosting activity's progress indicator, then gives
 * the callback a null list and an ApiError built from the context and the Volley error.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class EventListErrorListener implements com.android.volley.Response.ErrorListener{
    final Context context;
    final EventListCallback callback;


    EventListErrorListener(Context context, EventListCallback callback){
        this.context=context;
        this.callback=callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {

        // Contexts outside the two base activity types skip the progress call; the error still
        // reaches the callback.
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity)context).showProgress(false);
        }else if (context instanceof AbstractActivity) {
            ((AbstractActivity)context).showProgress(false);
        }

        final ApiError apiError = new ApiError(context,volleyError);
        if (callback!=null) callback.onResult(null,apiError);
    }
}
