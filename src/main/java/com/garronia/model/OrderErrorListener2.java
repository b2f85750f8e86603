/*
 * Reports a Volley network failure for an order request. It calls showProgress(false) on the
 * hosting activity, then passes a null order and an ApiError built from the VolleyError to
 * OrderCallback2.deliver.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class OrderErrorListener2 implements Response.ErrorListener {

    final Context context;
    final OrderCallback2 callback;

    OrderErrorListener2(Context context, OrderCallback2 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // If the context is neither activity type, no progress call is made, but the error is
        // still delivered whenever the callback is non-null.
        if(context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if(context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }

        ApiError apiError = new ApiError(context, volleyError);
        if (callback != null) {
            callback.deliver(null, apiError);
        }
    }
}
