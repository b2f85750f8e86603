/*
 * Parses the notification list reply. After hiding progress it reads the JSON envelope and calls
 * the callback exactly once, with either a Notification list or an ApiError, the other argument
 * being null.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class NotificationListResponseListener implements Response.Listener<String> {
	
	final Context context;
	final NotificationListCallback callback;
	
	NotificationListResponseListener(Context context, NotificationListCallback callback) {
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
			// optInt gives 0 for a missing or non-numeric status, so {"status":0} and a reply with
			// no status both go to the error branch, while status 1 is success.
			if (json.optInt("status") == 0) {
				ApiError error = new ApiError(json);
				if (callback != null)
					callback.onNotificationsResult(null, error);
			} else {
				// optJSONArray yields null when data is absent or not an array, and that value
				// goes to fromJsonArray unchanged.
				List<Notification> notifList = Notification.fromJsonArray(json.optJSONArray("data"));
				if (callback != null)
					callback.onNotificationsResult(notifList, null);
			}
		} catch (JSONException e) {
			// Reached when the reply text is not a JSON object, for example an HTML page, and it
			// reports a localized parse error instead.
			e.printStackTrace();
			ApiError error = new ApiError(context.getString(R.string.json_parse_error));
			if (callback != null)
				callback.onNotificationsResult(null, error);
		}
	}

}
