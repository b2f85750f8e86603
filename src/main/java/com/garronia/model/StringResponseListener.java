/*
 * Parses a reply whose payload is a single value. After hiding progress it reads the JSON envelope
 * and calls the callback once, with either the data field as text or an ApiError.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class StringResponseListener implements Response.Listener<String> {

	final Context context;
	final StringResultCallback callback;

	StringResponseListener(Context context, StringResultCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) context).showProgress(false);
		} else if (context instanceof AbstractActivity) {
			((AbstractActivity) context).showProgress(false);
		}
		try {
			JSONObject json = new JSONObject(response);
			// A missing or non-numeric status reads as 0 through optInt and is reported as an
			// error.
			if (json.optInt("status") == 0) {
				ApiError error = new ApiError(json);
				if (callback != null)
					callback.onResult(null, error);
			} else {
				// optString turns any data value into text, so 42 arrives as "42" and an object
				// arrives as its JSON form.
				String result = json.optString("data");
				if (callback != null)
					callback.onResult(result, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Replies that are not a JSON object produce a localized parse error message.
			ApiError error = new ApiError(context.getString(R.string.json_parse_error));
			if (callback != null)
				callback.onResult(null, error);
		}
	}

}
