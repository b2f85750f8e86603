/*
 * Volley request that submits a PayPal capture for an order. The order id, PayPal token, amount
 * and tax amount fixed at construction become form parameters, sent with the API key and current
 * shop token as headers.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class PaypalCaptureRequest extends StringRequest {
	
	final String orderId;
	final String paypalToken;
	final double amount;
	final double taxAmount;
	
	PaypalCaptureRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
			String orderId, String paypalToken, double amount, double taxAmount) {
		super(method, url, listener, errorListener);
		this.orderId = orderId;
		this.paypalToken = paypalToken;
		this.amount = amount;
		this.taxAmount = taxAmount;
	}
	
	@Override
	public Map<String, String> getHeaders() {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", MyApplication.getInstance().apiKey);
		// Read when Volley sends the request, so the token belongs to the shop current at that
		// time.
		headers.put("Token", ModuleLocator.currentShop.token);
		return headers;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("order_id", orderId);
		param.put("paypal_token", paypalToken);
		// String.valueOf on a double always keeps a decimal point: 10 becomes "10.0" and 19.99
		// stays "19.99". Values of 10 million or more switch to exponent form, such as "1.0E7".
		param.put("amount", String.valueOf(amount));
		param.put("tax_amount", String.valueOf(taxAmount));
		return param;
	}
	
}
