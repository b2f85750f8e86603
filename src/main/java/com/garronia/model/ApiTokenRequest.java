/*
 * Volley string request that adds no body parameters of its own and attaches two headers: the
 * application API key and the token of the shop currently held in ModuleLocator.currentShop.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class ApiTokenRequest extends StringRequest {

	ApiTokenRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}
	
	/**
	 * Volley calls this when it executes the request, so the shop token sent is the one current at
	 * send time, not at construction.
	 */
	@Override
	public Map<String, String> getHeaders() {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", MyApplication.getInstance().apiKey);
		headers.put("Token", ModuleLocator.currentShop.token);
		return headers;
	}
	
}
