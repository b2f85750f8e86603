/*
 * Reports a Volley failure for a coupon list to a CouponListHandler. It hides the calling
 * activity's progress indicator, then passes null items and an ApiError built from the context and
 * the error.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class CouponListErrorListener implements Response.ErrorListener {

    final Context context;
    final CouponListHandler callback;

    CouponListErrorListener(Context _context, CouponListHandler _callback){
        this.context=_context;
        this.callback = _callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Fragment-based activities are checked first; a context of neither base type gets no
        // progress change.
        if(this.context instanceof AbstractFragmentActivity)
            ((AbstractFragmentActivity)this.context).showProgress(false);
        else if(this.context instanceof AbstractActivity)
            ((AbstractActivity)this.context).showProgress(false);

        ApiError apiError = new ApiError(this.context, error);

        if(this.callback != null)
            this.callback.onCouponListResult(null, apiError);
    }
}
