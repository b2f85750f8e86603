/*
 * Requests a single category by sending its identifier as the only form parameter, authenticated
 * with the API key and the app-wide auth token.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class CategoryRequest extends StringRequest {
    final String category;

    CategoryRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String _category){
        super(method, url, listener, errorListener);
        this.category = _category;
    }

    /**
     * Headers are built on every call, so the token current at send time is used, not the one
     * current at construction.
     */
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
        params.put("category", this.category);

        return params;
    }
}
