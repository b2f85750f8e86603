/*
 * Volley request whose only form parameter is a page number. It authenticates with the API key and
 * the application's auth token instead of a shop token.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class PageRequest extends StringRequest {
	
	final int page;
	
	PageRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int page) {
		super(method, url, listener, errorListener);
		this.page = page;
	}
	
	@Override
	public Map<String, String> getHeaders() {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", MyApplication.getInstance().apiKey);
		// This request takes no value from ModuleLocator, so it works without a shop being
		// selected.
		headers.put("Token",  MyApplication.getInstance().authTokenKey);
		return headers;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> param = new HashMap<String, String>();
		// The int is sent as decimal text; for example, page 3 becomes "3".
		param.put("page", String.valueOf(page));
		return param;
	}
	
}
