/*
 * A Volley string request that authenticates with the API key and the current shop's token, and
 * sends the value given at construction as the form field code.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class CodeRequest extends com.android.volley.toolbox.StringRequest {
    final String code;

    CodeRequest(int method, String url, com.android.volley.Response.Listener responseListener,
            com.android.volley.Response.ErrorListener errorListener, String code) {

        super(method, url, responseListener, errorListener);
        this.code = code;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", MyApplication.getInstance().apiKey);
        params.put("Token", ModuleLocator.currentShop.token);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("code", this.code);
        return params;
    }
}
