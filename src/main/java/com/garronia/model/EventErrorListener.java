/*
 * Handles a failed single-event request by hiding the hosting activity's progress indicator and
 * passing the callback a null event with an ApiError.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class EventErrorListener implements com.android.volley.Response.ErrorListener{
    final Context context;
    final EventCallback callback;


    EventErrorListener(Context context, EventCallback callback){
        this.context=context;
        this.callback=callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {

        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity)context).showProgress(false);
        }else if (context instanceof AbstractActivity) {
            ((AbstractActivity)context).showProgress(false);
        }

        // This ApiError is built from the Volley error's message text only, not from the context
        // and error pair other listeners use.
        final ApiError apiError = new ApiError(volleyError.getMessage());
        if (callback!=null) callback.onResult(null,apiError);
    }
}
