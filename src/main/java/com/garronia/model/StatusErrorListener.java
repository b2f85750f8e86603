package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

/**
 * After the loading indicator is hidden, network failures reach onError with a non-null ApiError,
 * so callers can tell them from the null success case.
 */
final class StatusErrorListener implements com.android.volley.y {
    final Context context;
    final ErrorCallback callback;

    StatusErrorListener(Context context, ErrorCallback callback) {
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
            callback.onError(apiError);
        }
    }
}
