/*
 * Volley request with no body parameters that sends the API key and the application's auth token
 * as headers, with no shop token.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class UserTokenRequest extends StringRequest {

	UserTokenRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	/**
	 * Headers are rebuilt on every call, so a token changed after construction is still used.
	 */
	@Override
	public Map<String, String> getHeaders() {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", MyApplication.getInstance().apiKey);
		headers.put("Token", MyApplication.getInstance().authTokenKey);
		return headers;
	}

}
