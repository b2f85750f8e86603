/*
 * Handles a failed Volley request for a list of user addresses. It calls showProgress(false) on
 * the hosting activity, wraps the VolleyError in an ApiError, and hands the callback a null list
 * along with that error.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class AddressFetchErrorListener implements Response.ErrorListener {

    final Context context;
    final UserAddressListCallback callback;

    AddressFetchErrorListener(Context context, UserAddressListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Only the first matching branch runs. A context of neither activity type gets no
        // showProgress call but still reaches the callback below.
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
