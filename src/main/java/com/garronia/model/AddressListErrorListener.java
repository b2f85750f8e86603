/*
 * Reports a failed address-list request, such as a network failure or an HTTP error status seen by
 * Volley, to UserAddressListCallback. The callback gets a null list and an ApiError built from the
 * context and the VolleyError, after the activity's progress indicator is hidden.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class AddressListErrorListener implements com.android.volley.Response.ErrorListener {
    final Context context;
    final UserAddressListCallback callback;

    AddressListErrorListener(Context context, UserAddressListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // AbstractFragmentActivity is checked before AbstractActivity, and a context of neither
        // type gets no progress change.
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
