package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

/**
 * Network failures for the points call hide the loading indicator on either activity base, then
 * report zero points with the error.
 */
final class PointsErrorListener implements com.android.volley.y {
    final Context context;
    final UserIndexCallback callback;

    PointsErrorListener(Context context, UserIndexCallback callback) {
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
            callback.onResult(null, 0, apiError);
        }
    }
}
