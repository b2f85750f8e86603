package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

/**
 * Reports a checkout failure. Only the last callback argument carries the error.
 */
final class CheckoutErrorListener implements com.android.volley.y {
    final Context context;
    final CheckoutCallback callback;

    CheckoutErrorListener(Context context, CheckoutCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void a(com.android.volley.ae error) {
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }
        ApiError apiError = new ApiError(context, error);
        if (callback != null) {
            // The six leading nulls stand for the results that a failure cannot supply.
            callback.deliver(null, null, null, null, null, null, apiError);
        }
    }
}
