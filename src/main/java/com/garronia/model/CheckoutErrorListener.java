/*
 * Handles a failed checkout call. It turns off the hosting activity's progress indicator, wraps
 * the Volley failure in an ApiError and delivers it through the checkout callback.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class CheckoutErrorListener implements Response.ErrorListener {
	
	final Context context;
	final CheckoutCallback callback;
	
	CheckoutErrorListener(Context context, CheckoutCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Only these two activity types are given showProgress here; any other context skips the
		// indicator but still gets the error.
		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) context).showProgress(false);
		} else if (context instanceof AbstractActivity) {
			((AbstractActivity) context).showProgress(false);
		}
		ApiError apiError = new ApiError(context, error);
		// The six result slots are passed as null and only the last slot carries the error; with
		// no callback the error is dropped.
		if (callback != null)
			callback.deliver(null, null, null, null, null, null, apiError);
	}

}
