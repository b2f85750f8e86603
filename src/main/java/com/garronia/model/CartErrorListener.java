/*
 * Turns a failed cart request into a checkout callback: it hides the progress indicator on the
 * hosting activity, wraps the Volley error in an ApiError, and delivers it with every cart field
 * null.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class CartErrorListener implements com.android.volley.Response.ErrorListener{
    final Context context;
    final CheckoutCallback callback;


    CartErrorListener(Context context, CheckoutCallback callback){
        this.context=context;
        this.callback=callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {

        // Only the two base activity types expose showProgress; any other Context skips this step
        // but still gets the error.
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity)context).showProgress(false);
        }else if (context instanceof AbstractActivity) {
            ((AbstractActivity)context).showProgress(false);
        }

        final ApiError apiError = new ApiError(context,volleyError);
        if (callback!=null) callback.deliver(null,null,null,null,null ,null,apiError);
    }
}
