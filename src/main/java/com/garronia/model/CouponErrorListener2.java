/*
 * Reports a Volley failure of a single-coupon request to a CouponSingleCallback. It first hides
 * the calling activity's progress indicator, then passes a null coupon plus an ApiError built from
 * the context and the error.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class CouponErrorListener2 implements Response.ErrorListener {
    final Context context;
    final CouponSingleCallback callback;

    CouponErrorListener2(Context _context, CouponSingleCallback _callback){
        this.context=_context;
        this.callback = _callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(this.context instanceof AbstractFragmentActivity)
            ((AbstractFragmentActivity)this.context).showProgress(false);
        else if(this.context instanceof AbstractActivity)
            ((AbstractActivity)this.context).showProgress(false);

        ApiError apiError = new ApiError(this.context, error);

        // With no callback the failure is dropped silently, though the progress indicator is
        // already hidden.
        if(this.callback != null)
            this.callback.onCouponResult(null, apiError);
    }
}
