/*
 * Volley string request that sends a page number and a category as form parameters, with API key
 * and auth token headers read from the application singleton.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class CategoryPageRequest3 extends com.android.volley.toolbox.StringRequest {
    final int page;
    final String category;

    CategoryPageRequest3(int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, int page, String category) {
        super(method, url, listener, errorListener);
        this.page = page;
        this.category = category;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built on each call, so the key and token are read as they are when
        // headers are requested rather than when the request is constructed.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        headers.put("Token", MyApplication.getInstance().authTokenKey);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The int page is sent as decimal text, so 3 becomes "3".
        params.put("page", String.valueOf(page));
        params.put("category", category);
        return params;
    }
}
