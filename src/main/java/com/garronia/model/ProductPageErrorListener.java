/*
 * Volley error listener for a paged product request. It hides the calling activity's progress
 * indicator, then wraps the network failure in an ApiError and hands it to the list callback with
 * a null product list.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class ProductPageErrorListener implements Response.ErrorListener {
    final Context context;
    final ProductListCallback callback;

    ProductPageErrorListener(Context context, ProductListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Only these two activity types have their progress indicator hidden; other contexts skip
        // this step.
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }

        ApiError apiError = new ApiError(context, volleyError);
        if (callback != null)
            callback.onResult(null, apiError);

    }
}
