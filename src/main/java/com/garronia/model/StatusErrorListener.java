/*
 * Reports a failed request to ErrorCallback through onError, with an ApiError built from the
 * context and the VolleyError. The progress indicator of either activity base is hidden first.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class StatusErrorListener implements com.android.volley.Response.ErrorListener {
    final Context context;
    final ErrorCallback callback;

    StatusErrorListener(Context context, ErrorCallback callback) {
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
            // A non-null argument means failure; the matching response listener uses onError(null)
            // for success.
            callback.onError(apiError);
        }
    }
}
