/*
 * Handles a failed getPoint request by hiding the activity's progress indicator and wrapping the
 * VolleyError in an ApiError built with the context.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class PointErrorListener implements Response.ErrorListener {
		final Context context;
		final UserIndexResultCallback listener;
		
		PointErrorListener(Context context, UserIndexResultCallback listener) {
			this.context = context;
			this.listener = listener;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			if (context instanceof AbstractFragmentActivity) {
				((AbstractFragmentActivity) context).showProgress(false);
			} else if (context instanceof AbstractActivity) {
				((AbstractActivity) context).showProgress(false);
			}
			
			ApiError error_ = new ApiError(context, error);
			if (listener != null) {
				// A failure carries a null user and a point gap of 0, the same shape PointListener
				// uses for its errors.
				listener.onResult(null, 0, error_);
			}
		}
}
