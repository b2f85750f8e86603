/*
 * Sends a coupon and a code to the server as form parameters. It authenticates with the app's API
 * key and with the token of the currently selected shop, not the app-wide auth token.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class ApplyCouponRequest extends StringRequest {
    final String code;
    final String coupon;

    ApplyCouponRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String _code, String _coupon) {
        super(method, url, listener, errorListener);

        this.code = _code;
        this.coupon = _coupon;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        // ModuleLocator.currentShop must be set when Volley sends the request, because headers are
        // read at send time, not at construction.
        headers.put("Token", ModuleLocator.currentShop.token);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", this.code);
        params.put("coupon", this.coupon);

        return params;
    }
}
