package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

/**
 * Network failures for the address list reach the callback with a null list. The loading indicator
 * is hidden first for either activity base.
 */
final class AddressListErrorListener implements com.android.volley.y {
    final Context context;
    final UserAddressListCallback callback;

    AddressListErrorListener(Context context, UserAddressListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void a(com.android.volley.ae error) {
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showLoading(false);
        }
        else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showLoading(false);
        }

        ApiError apiError = new ApiError(context, error);
        if (callback != null) {
            callback.onResult(null, apiError);
        }
    }
}
