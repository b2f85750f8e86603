/*
 * Handles a failed Volley request for one news item. It switches off the context's progress
 * display and reports an ApiError wrapping the VolleyError with null news.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class NewsErrorListener implements Response.ErrorListener {
    final Context context;
    final NewsCallback callback;

    NewsErrorListener(Context context, NewsCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Only the two activity types are cast. Other contexts skip this and go straight to the
        // error.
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
