/*
 * Volley string request for one page of news in a category. It sends the application's API key and
 * token headers and posts the page number and category as form fields.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class NewsCategoryPagedRequest extends StringRequest {
    final int page;
    final String category;
    
    NewsCategoryPagedRequest(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, int page, String category) {
        super(method, url, listener, errorListener);
        // Kept as an int and turned into text only when Volley asks for parameters.
        this.page = page;
        this.category = category;
    }

    @Override
    public Map<String, String> getHeaders() {
        final Map<String, String> params = new HashMap<String, String>();

        // Read from the application singleton each time Volley asks, so the current token is used.
        params.put("Authorization", MyApplication.getInstance().apiKey);
        params.put("Token", MyApplication.getInstance().authTokenKey);
        
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<String, String>();
        // String.valueOf turns page 2 into "2". Zero and negative numbers are sent as they are.
        params.put("page", String.valueOf(page));
        params.put("category", category);
        
        return params;
    }
}
