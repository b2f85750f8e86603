/*
 * Sends a single code form parameter, authenticated with the API key and the token of the
 * currently selected shop. Unlike most requests here, it does not use the app-wide auth token.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class ValidateCodeRequest extends StringRequest {
    final String code;

    ValidateCodeRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String _code) {
        super(method, url, listener, errorListener);

        this.code = _code;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        // Unlike ShippingMethodRequest, there is no fallback here, so ModuleLocator.currentShop
        // must be set when Volley builds the headers.
        headers.put("Token", ModuleLocator.currentShop.token);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", this.code);

        return params;
    }
}
