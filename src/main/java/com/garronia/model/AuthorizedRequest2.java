/*
 * Volley string request with no body parameters of its own. Its only addition is two headers: the
 * application API key under Authorization and the current shop's token under Token.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class AuthorizedRequest2 extends StringRequest {

    AuthorizedRequest2(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on every call at send time. A null ModuleLocator.currentShop throws
        // here rather than when the request is constructed.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        headers.put("Token", ModuleLocator.currentShop.token);

        return headers;
    }
}
