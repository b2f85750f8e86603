/*
 * Builds an event category request that sends the API key and user token as headers and the
 * category as its only form parameter.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class EventCategoryRequest extends com.android.volley.toolbox.StringRequest {
    final String category;

    EventCategoryRequest(int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String category) {
        super(method, url, listener, errorListener);
        this.category = category;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Built fresh on each call, so the latest key and token held by the application singleton
        // are used.
        final HashMap<String,String> headers=new HashMap<>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        headers.put("Token", MyApplication.getInstance().authTokenKey);
        return headers;

    }

    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes these into the request body, so they are sent only for methods that
        // carry a body, such as POST.
        final Map<String, String> params = new HashMap<>();

        params.put("category",category);

        return params;
    }
}
