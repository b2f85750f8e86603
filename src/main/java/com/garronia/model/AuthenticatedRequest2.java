/*
 * Sends a Volley string request with no form fields of its own, attaching the application's API
 * key and auth token as headers and handing the response text to the given listeners.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class AuthenticatedRequest2 extends com.android.volley.toolbox.StringRequest {

    AuthenticatedRequest2(int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener){
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Both header values are read from the application singleton on every call, so they
        // reflect its state when Volley asks for headers, not when this request was built.
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", MyApplication.getInstance().apiKey);
        params.put("Token", MyApplication.getInstance().authTokenKey);
        return params;
    }
}
