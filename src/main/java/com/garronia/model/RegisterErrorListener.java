package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

/**
 * Network failures during registration reach the callback with a null user. The loading indicator
 * is hidden first for either activity base.
 */
final class RegisterErrorListener implements com.android.volley.y {
    final Context context;
    final UserResultListener callback;

    RegisterErrorListener(Context context, UserResultListener callback) {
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
            callback.onResult(null, apiError);
        }
    }
}
