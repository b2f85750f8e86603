/*
 * Reports a network failure for the point-history request by wrapping the VolleyError in an
 * ApiError. Unlike most error listeners here, it makes no progress call and passes a new empty
 * list instead of null.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

final class PointHistoryErrorListener implements Response.ErrorListener {

    final Context context;
    final PointHistoryCallback callback;

    PointHistoryErrorListener(Context context, PointHistoryCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ApiError apiError = new ApiError(context, volleyError);
        if (callback != null) {
            callback.onResult(new ArrayList<UserPointHistory>(), apiError);
        }
    }
}
