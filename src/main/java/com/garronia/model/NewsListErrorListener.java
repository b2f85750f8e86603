/*
 * Handles a failed Volley request for a news list. It hides the context's progress display and
 * gives the callback a null list plus an ApiError built from the VolleyError.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class NewsListErrorListener implements Response.ErrorListener {
    final Context context;
    final NewsListCallback callback;

    NewsListErrorListener(Context context, NewsListCallback callback) {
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

        // Uses the context for every context type, not only the two activity types checked above.
        final ApiError error = new ApiError(context, volleyError);

        if (callback != null) {
            callback.onResult(null, error);
        }
    }
}
