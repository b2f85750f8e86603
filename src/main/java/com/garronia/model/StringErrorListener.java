/*
 * Handles a failed call whose result is a single string: hides progress, wraps the Volley failure
 * in an ApiError and reports it with a null result.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class StringErrorListener implements Response.ErrorListener {

	final Context context;
	final StringResultCallback callback;

	StringErrorListener(Context context, StringResultCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Only these two activity types get showProgress(false); any other context is left alone.
		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) context).showProgress(false);
		} else if (context instanceof AbstractActivity) {
			((AbstractActivity) context).showProgress(false);
		}
		ApiError apiError = new ApiError(context, error);
		// No callback means the error is discarded once progress is hidden.
		if (callback != null)
			callback.onResult(null, apiError);
	}

}
