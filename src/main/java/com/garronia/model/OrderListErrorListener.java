/*
 * Handles a failed order list call. It logs a debug marker, hides progress, converts the failure
 * to an ApiError and reports it with a null list.
 */
package com.garronia.model;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class OrderListErrorListener implements Response.ErrorListener {

	final Context context;
	final OrderListCallback callback;

	OrderListErrorListener(Context context, OrderListCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Logs a fixed marker under the TAG_DEBUG tag before any UI work, whatever the cause of
		// the failure.
		Log.i("TAG_DEBUG", "ERROR GET ORDER");
		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) context).showProgress(false);
		} else if (context instanceof AbstractActivity) {
			((AbstractActivity) context).showProgress(false);
		}
		ApiError apiError = new ApiError(context, error);
		// The list argument is null whenever an error is passed.
		if (callback != null)
			callback.onOrderListResult(null, apiError);
	}

}
