package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

/**
 * Network failures are reported through onFailure. The loading indicator is hidden first, but only
 * when the context is one of the two activity bases.
 */
final class ResultErrorListener implements com.android.volley.y {
    final Context context;
    final FailureCallback callback;

    ResultErrorListener(Context context, FailureCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void a(com.android.volley.ae error) {
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showLoading(false);
        }
        else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showLoading(false);
        }

        ApiError apiError = new ApiError(context, error);
        if (callback != null) {
            callback.onFailure(apiError);
        }
    }
}
