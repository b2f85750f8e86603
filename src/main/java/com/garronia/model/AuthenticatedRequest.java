/*
 * A bare authenticated request that sends no parameters of its own. It only adds the API key and
 * the app-wide auth token as headers to whatever the URL asks for.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class AuthenticatedRequest extends StringRequest {
    AuthenticatedRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        headers.put("Token", MyApplication.getInstance().authTokenKey);

        return headers;
    }
}
