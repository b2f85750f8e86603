/*
 * Handles a failed Volley request for a checkout callback. It optionally hides the progress
 * indicator on the hosting screen, then wraps the network error in an ApiError and delivers it
 * with every data argument null.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class ActionErrorListener implements com.android.volley.Response.ErrorListener {

    final boolean showProgress;
    final Context context;
    final CheckoutCallback callback;

    ActionErrorListener(boolean showProgress, Context context, CheckoutCallback callback) {
        this.showProgress = showProgress;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Progress is hidden only when this listener was built with showProgress true, and only
        // for the two activity base types; any other context is skipped silently.
        if (showProgress) {
            if (context instanceof AbstractFragmentActivity) {
                AbstractFragmentActivity activity = (AbstractFragmentActivity) context;
                activity.showProgress(false);
            } else if (context instanceof AbstractActivity) {
                AbstractActivity activity = (AbstractActivity) context;
                activity.showProgress(false);
            }
        }

        ApiError err = new ApiError(context, error);
        if (callback != null)
            callback.deliver(null, null, null, null, null, null, err);

    }

}
