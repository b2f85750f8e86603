/*
 * Volley string request that sends a category as a form parameter, with API key and auth token
 * headers read from the application singleton each time headers are requested.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class ProductsByCategoryRequest extends com.android.volley.toolbox.StringRequest {
    final String category;

    ProductsByCategoryRequest(int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String category) {
        super(method, url, listener, errorListener);
        this.category = category;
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
        // This is the only parameter, and Volley places it in the body for POST or PUT requests.
        params.put("category", category);
        return params;
    }
}
