/*
 * Handles a successful getPoint response. A status of 0 becomes an ApiError; optInt also gives 0
 * for a missing status. Otherwise the user in data is saved as the login for this shop and
 * reported with the number of points it gained. Parse failures are reported as a localized
 * parse-error ApiError with a null user and a gap of 0.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.data.LoginStore;
import com.garronia.module.ModuleLocator;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class PointListener implements Response.Listener<String> {
	final Context context;
	final UserIndexResultCallback listener;
	
	PointListener(Context context, UserIndexResultCallback listener) {
		this.context = context;
		this.listener = listener;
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
			
			if (json.optInt("status") == 0) {
				ApiError error = new ApiError(json);
				if (listener != null) {
					listener.onResult(null, 0, error);
				}
			} else {
				// The old balance comes from the in-memory shop; for example, 120 there and 150 in
				// the response give a pointGap of 30.
				int prevPoint = ModuleLocator.currentShop.point;
				User loggedInUser = User.fromJson(json.optJSONObject("data"));
				MyApplication application = (MyApplication) context.getApplicationContext();
				// The stored copy keeps the current shop's session token, since toJsonWithSession
				// rebuilds the body around it.
				LoginStore.saveLogin(context, User.toJsonWithSession(json, ModuleLocator.currentShop.token), application.shopId);
				int pointGap = loggedInUser.point - prevPoint;
				// The user handed to the listener is the one reloaded from LoginStore, not the one
				// parsed above.
				User freshUser = LoginStore.loadLogin(context, application.shopId);
				
				if (listener != null) {
					listener.onResult(freshUser, pointGap, null);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ApiError error = new ApiError(context.getString(R.string.json_parse_error));
			if (listener != null) {
				listener.onResult(null, 0, error);
			}
		}
	}
}
