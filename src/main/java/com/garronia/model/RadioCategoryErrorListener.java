/*
 * Volley error listener for single radio category requests. It turns off the host's progress
 * indicator and passes an ApiError built from the failure to the callback with a null category.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class RadioCategoryErrorListener implements com.android.volley.Response.ErrorListener {
    final Context context;
    final RadioCategoryCallback callback;

    RadioCategoryErrorListener(Context context, RadioCategoryCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Contexts that are neither abstract activity type get no progress change.
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }
        ApiError apiError = new ApiError(context, error);
        if (callback != null) {
            callback.onResult(null, apiError);
        }
    }
}
