/*
 * Builds a paged e-book list request that carries the API key and user token as headers and the
 * page number and category as form parameters.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class EBookListRequest extends com.android.volley.toolbox.StringRequest {
    final int page;
    final String category;
    EBookListRequest(int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, int page, String category) {
        super(method, url, listener, errorListener);
        this.page = page;
        this.category = category;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map per call, so the current apiKey and authTokenKey on the application singleton
        // are read each time Volley asks for headers.
        final HashMap<String,String> headers=new HashMap<>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        headers.put("Token", MyApplication.getInstance().authTokenKey);
        return headers;

    }

    @Override
    protected Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();

        // The page is sent as text; page 3 becomes "3".
        params.put("page",String.valueOf(page));
        params.put("category",category);

        return params;
    }
}
