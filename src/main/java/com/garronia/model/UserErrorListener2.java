/*
 * Reports a Volley network failure for a user request. It calls showProgress(false) on the hosting
 * activity, then gives UserResultCallback a null user and an ApiError built from the VolleyError.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class UserErrorListener2 implements Response.ErrorListener {

    final Context context;
    final UserResultCallback callback;

    UserErrorListener2(Context context, UserResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Only one branch can run. Any other context skips the progress call, and the error is
        // still delivered below.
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
