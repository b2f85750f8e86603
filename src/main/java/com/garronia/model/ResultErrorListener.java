package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

/**
 * Network failures are reported through onError. The loading indicator is hidden first, but only
 * when the context is one of the two activity bases.
 */
final class ResultErrorListener implements com.android.volley.Response.ErrorListener {
    final Context context;
    final FailureCallback callback;

    ResultErrorListener(Context context, FailureCallback callback) {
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
            callback.onError(apiError);
        }
    }
}
