/*
 * Reports a Volley network failure for a user update as a null user plus an ApiError built from
 * the VolleyError. Unlike UserErrorListener2, it makes no progress call.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class UserUpdateErrorListener implements Response.ErrorListener {

    final Context context;
    final UserUpdateCallback callback;

    UserUpdateErrorListener(Context context, UserUpdateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ApiError apiError = new ApiError(context, volleyError);
        if (callback != null) {
            callback.onResult(null, apiError);
        }
    }
}
