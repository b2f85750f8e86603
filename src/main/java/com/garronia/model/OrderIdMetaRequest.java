/*
 * Volley request that sends a single order_id form parameter, with the API key and the current
 * shop token as headers.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class OrderIdMetaRequest extends StringRequest {

	final String orderId;

	OrderIdMetaRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
			String orderId) {
		super(method, url, listener, errorListener);
		this.orderId = orderId;
	}

	/**
	 * The headers are rebuilt on each call, so the shop token reflects ModuleLocator at send time.
	 */
	@Override
	public Map<String, String> getHeaders() {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", MyApplication.getInstance().apiKey);
		headers.put("Token", ModuleLocator.currentShop.token);
		return headers;
	}

	/**
	 * Volley encodes this single field into the body only for methods that send one; for other
	 * methods the parameter is not used.
	 */
	@Override
	protected Map<String, String> getParams() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("order_id", orderId);
		return param;
	}

}
