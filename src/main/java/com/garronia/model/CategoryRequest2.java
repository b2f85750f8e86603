/*
 * Sends a single category value as a form field in a Volley string request, with the application's
 * API key and auth token as headers.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class CategoryRequest2 extends com.android.volley.toolbox.StringRequest {

    /**
     * Kept from construction and read each time Volley asks for params, so the same value is sent
     * on every attempt.
     */
    final String category;

    CategoryRequest2(int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String category){
        super(method, url, listener, errorListener);

        this.category = category;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", MyApplication.getInstance().apiKey);
        params.put("Token", MyApplication.getInstance().authTokenKey);
        return params;
    }

    @Override
    protected Map<String, String> getParams(){
        Map<String, String> params = new HashMap<String, String>();
        // The map holds exactly one field; callers that need paging send the page separately or
        // use another request type.
        params.put("category", category);
        return params;
    }
}
