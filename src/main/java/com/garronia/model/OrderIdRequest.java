/*
 * Volley request whose only parameter is the order id fixed at construction; it authenticates with
 * the API key and the current shop's token.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class OrderIdRequest extends StringRequest {

	final String orderId;

	OrderIdRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String orderId) {
		super(method, url, listener, errorListener);
		this.orderId = orderId;
	}

	/**
	 * The shop token is read at send time, so it depends on ModuleLocator.currentShop being set by
	 * then.
	 */
	@Override
	public Map<String, String> getHeaders() {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", MyApplication.getInstance().apiKey);
		headers.put("Token", ModuleLocator.currentShop.token);
		return headers;
	}

	/**
	 * This map becomes the form-encoded body when the HTTP method carries a body.
	 */
	@Override
	protected Map<String, String> getParams() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("order_id", orderId);
		return param;
	}

}
