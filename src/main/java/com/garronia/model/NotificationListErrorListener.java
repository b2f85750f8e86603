/*
 * Handles a failed notification list call: hides progress, converts the Volley failure to an
 * ApiError and reports it with a null list.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class NotificationListErrorListener implements Response.ErrorListener {
	
	final Context context;
	final NotificationListCallback callback;
	
	NotificationListErrorListener(Context context, NotificationListCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Other context types leave the indicator alone; delivery of the error below happens
		// either way.
		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) context).showProgress(false);
		} else if (context instanceof AbstractActivity) {
			((AbstractActivity) context).showProgress(false);
		}
		ApiError apiError = new ApiError(context, error);
		// Without a callback nothing is reported, though progress was already cleared.
		if (callback != null)
			callback.onNotificationsResult(null, apiError);
	}

}
