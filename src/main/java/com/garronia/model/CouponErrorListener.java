package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

/**
 * Handles transport failures for the receive-coupon request; the callback gets a null coupon.
 */
final class CouponErrorListener implements Response.ErrorListener {
    final Context context;
    final CouponCallback callback;

    CouponErrorListener(Context _context, CouponCallback _callback){
        this.context=_context;
        this.callback = _callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is hidden only when the context extends one of the two activity bases.
        if(this.context instanceof AbstractFragmentActivity)
            ((AbstractFragmentActivity)this.context).showProgress(false);
        else if(this.context instanceof AbstractActivity)
            ((AbstractActivity)this.context).showProgress(false);

        ApiError apiError = new ApiError(this.context, error);

        if(this.callback != null)
            this.callback.onCouponResult(null, apiError);
    }
}
