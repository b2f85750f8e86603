/*
 * Volley string request for locations filtered by category. It adds the application's API key and
 * token as headers, read when Volley requests them, and sends the category as a form parameter.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class LocationListRequest extends StringRequest {
    final String category;
    
    LocationListRequest(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, String category) {
        super(method, url, listener, errorListener);
        this.category = category;
    }

    @Override
    public Map<String, String> getHeaders() {
        final Map<String, String> params = new HashMap<String, String>();

        // Values come from the application singleton on each call, so they reflect its state when
        // the request is sent.
        params.put("Authorization", MyApplication.getInstance().apiKey);
        params.put("Token", MyApplication.getInstance().authTokenKey);
        
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Used by Volley to form-encode the body, which applies to body-carrying methods such as
        // POST.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("category", category);
        
        return params;
    }
}
