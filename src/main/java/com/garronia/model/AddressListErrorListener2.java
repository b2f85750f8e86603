/*
 * Reports a Volley network failure to a UserAddressListCallback as a null list plus an ApiError
 * built from the VolleyError, after switching off progress on the hosting activity.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class AddressListErrorListener2 implements Response.ErrorListener {

    final Context context;
    final UserAddressListCallback callback;

    AddressListErrorListener2(Context context, UserAddressListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The check order matters only if a context matches both types. For any other context, no
        // progress call is made and the error is still delivered.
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
