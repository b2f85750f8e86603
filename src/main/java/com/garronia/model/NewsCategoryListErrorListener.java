/*
 * Handles a failed Volley request for the news category list. It switches off the context's
 * progress display and hands the callback a null list and an ApiError built from the context and
 * the VolleyError.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class NewsCategoryListErrorListener implements Response.ErrorListener {
    final Context context;
    final NewsCategoryListCallback callback;

    NewsCategoryListErrorListener(Context context, NewsCategoryListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }

        // Built even when the callback is null, so the context is needed on every failure path.
        final ApiError error = new ApiError(context, volleyError);

        if (callback != null) {
            callback.onResult(null, error);
        }
    }
}
