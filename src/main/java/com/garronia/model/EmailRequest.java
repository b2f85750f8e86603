/*
 * A Volley string request that sends one form field, email. Its headers are the API key and the
 * application's authTokenKey, so it does not read ModuleLocator.currentShop.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class EmailRequest extends com.android.volley.toolbox.StringRequest {
    final String email;

    EmailRequest(int method, String url, com.android.volley.Response.Listener responseListener,
            com.android.volley.Response.ErrorListener errorListener, String email) {

        super(method, url, responseListener, errorListener);
        this.email = email;

    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", MyApplication.getInstance().apiKey);
        params.put("Token", MyApplication.getInstance().authTokenKey);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        // The email is sent as given, without trimming; the constructor does not check it.
        params.put("email", this.email);
        return params;
    }
}
