/*
 * Handles a failed event category list request by hiding the hosting activity's progress indicator
 * and passing the callback a null list together with an ApiError.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class EventCategoryListErrorListener implements com.android.volley.Response.ErrorListener{
    final Context context;
    final EventCategoryListCallback callback;


    EventCategoryListErrorListener(Context context, EventCategoryListCallback callback){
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

        // Unlike listeners that pass the context along, this ApiError is built from the Volley
        // error's message text alone.
        final ApiError apiError = new ApiError(volleyError.getMessage());
        if (callback!=null) callback.onResult(null,apiError);
    }
}
