/*
 * Requests one page of a category through a Volley string request, sending the page number and
 * category name as form fields and authenticating with the application's API key and auth token
 * headers.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class CategoryPageRequest2 extends com.android.volley.toolbox.StringRequest {

    /**
     * Zero or negative values are not rejected here; whatever int is given is sent as is.
     */
    final int page;
    final String category;

    CategoryPageRequest2(int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, int page, String category){
        super(method, url, listener, errorListener);

        this.page = page;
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
        // The int is sent as its decimal text, so page 3 becomes the field page=3.
        params.put("page", String.valueOf(page));
        params.put("category", category);
        return params;
    }
}
