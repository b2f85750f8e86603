/*
 * Volley string request that sends a single category form parameter along with the app's API key
 * and auth token headers.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class CategoryVideosRequest extends com.android.volley.toolbox.StringRequest {

    final String category;

    CategoryVideosRequest(int method, String url,
                      com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String category) {
        super(method, url, listener, errorListener);
        this.category = category;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        // Unlike the shop-aware requests, this always uses the application-wide token and ignores
        // any current shop.
        headers.put("Token", MyApplication.getInstance().authTokenKey);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Category is the only parameter; Volley posts it as a form field when the method carries
        // a body.
        params.put("category", category);

        return params;
    }
}
