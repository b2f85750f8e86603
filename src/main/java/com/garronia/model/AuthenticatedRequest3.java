/*
 * A Volley string request that adds no form fields of its own and sends two headers: the
 * application's API key as Authorization and the current shop's token as Token.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class AuthenticatedRequest3 extends com.android.volley.toolbox.StringRequest {
    AuthenticatedRequest3(int method, String url, com.android.volley.Response.Listener responseListener,
            com.android.volley.Response.ErrorListener errorListener) {

        super(method, url, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", MyApplication.getInstance().apiKey);
        // currentShop is read each time Volley asks for headers, so a shop must be set by then.
        params.put("Token", ModuleLocator.currentShop.token);
        return params;
    }
}
