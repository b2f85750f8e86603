/*
 * Handles a failed Volley request for one location category. It switches off the context's
 * progress display, wraps the VolleyError in an ApiError, and reports it with a null category.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class LocationCategoryErrorListener implements Response.ErrorListener {
    final Context context;
    final LocationCategoryCallback callback;

    LocationCategoryErrorListener(Context context, LocationCategoryCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Only the two activity types get the call, and the fragment-activity check runs first.
        // Any other Context skips straight to building the error.
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }

        final ApiError error = new ApiError(context, volleyError);

        if (callback != null) {
            callback.onResult(null, error);
        }
    }
}
