/*
 * Reports a failed points request to UserIndexCallback with a null user, a point change of 0 and
 * an ApiError built from the VolleyError. The progress indicator of either activity base is hidden
 * first.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class PointsErrorListener implements com.android.volley.Response.ErrorListener {
    final Context context;
    final UserIndexCallback callback;

    PointsErrorListener(Context context, UserIndexCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        }
        else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }

        ApiError apiError = new ApiError(context, error);
        if (callback != null) {
            // The 0 only fills the points argument; no change is measured on this path.
            callback.onResult(null, 0, apiError);
        }
    }
}
