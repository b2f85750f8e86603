/*
 * Handles a failed Volley request for the location category list. It hides the context's progress
 * display, then passes a null list and an ApiError built from the context and the VolleyError to
 * the callback.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class LocationCategoryListErrorListener implements Response.ErrorListener {
    final Context context;
    final LocationCategoryListCallback callback;

    LocationCategoryListErrorListener(Context context, LocationCategoryListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Any other Context type skips this step. The callback below still runs, since it does not
        // depend on the cast.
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
