/*
 * Parses the order list reply. It logs the raw text, hides progress, reads the JSON envelope and
 * reports either a list of Order objects or an ApiError, the other argument being null.
 */
package com.garronia.model;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderListResponseListener implements Response.Listener<String> {

	final Context context;
	final OrderListCallback callback;

	OrderListResponseListener(Context context, OrderListCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		// The full response body is written to the info log under TAG_DEBUG before parsing.
		Log.i("TAG_DEBUG", "RESPONSE STRING GET ORDER: " + response);
		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) context).showProgress(false);
		} else if (context instanceof AbstractActivity) {
			((AbstractActivity) context).showProgress(false);
		}
		try {
			JSONObject json = new JSONObject(response);
			// optInt returns 0 when status is missing or not numeric, so only a non-zero status
			// such as 1 counts as success.
			if (json.optInt("status") == 0) {
				ApiError error = new ApiError(json);
				if (callback != null)
					callback.onOrderListResult(null, error);
			} else {
				// If data is missing or not an array, optJSONArray passes null to
				// Order.fromJsonArray.
				List<Order> orders = Order.fromJsonArray(json.optJSONArray("data"));
				if (callback != null)
					callback.onOrderListResult(orders, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Text that is not a JSON object yields a localized parse error message instead of
			// crashing the listener.
			ApiError error = new ApiError(context.getString(R.string.json_parse_error));
			if (callback != null)
				callback.onOrderListResult(null, error);
		}
	}

}
