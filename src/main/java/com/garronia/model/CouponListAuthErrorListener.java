/*
 * Handles a Volley failure for a coupon list delivered to a CouponListCallback. The calling
 * activity's progress indicator is hidden, then the callback receives null items and an ApiError
 * made from the context and the Volley error.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class CouponListAuthErrorListener implements Response.ErrorListener {

    final Context context;
    final CouponListCallback callback;

    CouponListAuthErrorListener(Context _context, CouponListCallback _callback){
        this.context=_context;
        this.callback = _callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(this.context instanceof AbstractFragmentActivity)
            ((AbstractFragmentActivity)this.context).showProgress(false);
        else if(this.context instanceof AbstractActivity)
            ((AbstractActivity)this.context).showProgress(false);

        // Unlike CouponListAuthResponseListener, no error code is inspected here, so a network
        // failure never clears the stored login.
        ApiError apiError = new ApiError(this.context, error);

        if(this.callback != null)
            this.callback.onCouponListResult(null, apiError);
    }
}
