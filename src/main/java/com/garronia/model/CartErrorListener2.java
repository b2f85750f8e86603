/*
 * Error listener for cart requests. It always hides the progress indicator on an activity-type
 * context, converts the Volley error to an ApiError and hands it to the checkout callback with all
 * data arguments null.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class CartErrorListener2 implements com.android.volley.Response.ErrorListener {

    final Context context;
    final CheckoutCallback callback;

    CartErrorListener2(Context context, CheckoutCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (context instanceof AbstractFragmentActivity) {
            AbstractFragmentActivity activity = (AbstractFragmentActivity) context;
            activity.showProgress(false);
        } else if (context instanceof AbstractActivity) {
            AbstractActivity activity = (AbstractActivity) context;
            activity.showProgress(false);
        }

        // The callback may be null, in which case the error is built but dropped.
        ApiError err = new ApiError(context, error);
        if (callback != null)
            callback.deliver(null, null, null, null, null, null, err);
    }

}
