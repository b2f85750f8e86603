/*
 * Reports a Volley network failure for a point-item request. It calls showProgress(false) on the
 * hosting activity and passes a null item with an ApiError built from the VolleyError to
 * PointItemCallback2.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class PointItemErrorListener2 implements Response.ErrorListener {

    final Context context;
    final PointItemCallback2 callback;

    PointItemErrorListener2(Context context, PointItemCallback2 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // For a context that is neither activity type the progress step is skipped, but the error
        // is still delivered.
        if(context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if(context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }

        ApiError apiError = new ApiError(context, volleyError);
        if (callback != null) {
            callback.onResult(null, apiError);
        }
    }
}
