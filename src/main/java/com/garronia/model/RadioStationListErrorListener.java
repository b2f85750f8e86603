/*
 * Volley error listener for radio station list requests. It clears the host's progress indicator
 * and reports the failure as an ApiError with a null list.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class RadioStationListErrorListener implements com.android.volley.Response.ErrorListener {
    final Context context;
    final RadioStationListCallback callback;

    RadioStationListErrorListener(Context context, RadioStationListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The fragment activity type is tested first, and other contexts get no progress change.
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
