/*
 * Reports a failed login request to UserSaveCallback as a null user with an ApiError built from
 * the context and the VolleyError. The progress indicator of either activity base is hidden first.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class LoginErrorListener implements com.android.volley.Response.ErrorListener {
    final Context context;
    final UserSaveCallback callback;

    LoginErrorListener(Context context, UserSaveCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // AbstractFragmentActivity is tested first; a context of neither type leaves the indicator
        // unchanged.
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        }
        else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }

        ApiError apiError = new ApiError(context, error);
        if (callback != null) {
            callback.onResult(null, apiError);
        }
    }
}
