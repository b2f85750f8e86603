/*
 * Handles a failed payment call: hides the hosting activity's progress indicator, wraps the Volley
 * failure in an ApiError and sends it through the order callback.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class OrderPaymentErrorListener implements Response.ErrorListener {

    final Context context;
    final OrderCallback callback;

    OrderPaymentErrorListener(Context context, OrderCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only these two activity types get the indicator hidden; other contexts skip it but still
        // receive the error.
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }
        ApiError apiError = new ApiError(context, error);
        // With no callback registered, the error is silently dropped after progress is cleared.
        if (callback != null) {
            callback.onOrderResult(null, null, null, apiError);
        }
    }

}
