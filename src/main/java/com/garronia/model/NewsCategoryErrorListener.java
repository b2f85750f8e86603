/*
 * Handles a failed Volley request for one news category. It hides the context's progress display
 * and reports an ApiError wrapping the VolleyError with a null category.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class NewsCategoryErrorListener implements Response.ErrorListener {
    final Context context;
    final NewsCategoryCallback callback;

    NewsCategoryErrorListener(Context context, NewsCategoryCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The fragment activity check runs first. A context that is neither activity type skips
        // the progress call but still reaches the callback.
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
