/*
 * Requests a coupon by sending its identifier as the coupon form parameter. It authenticates with
 * the API key and the app-wide auth token rather than the current shop's token.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class CouponRequest extends StringRequest {
    final String coupon;

    CouponRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String _coupon) {
        super(method, url, listener, errorListener);

        this.coupon = _coupon;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        headers.put("Token", MyApplication.getInstance().authTokenKey);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // This is the only parameter sent; Volley encodes it into the body for methods such as
        // POST.
        params.put("coupon", this.coupon);

        return params;
    }
}
