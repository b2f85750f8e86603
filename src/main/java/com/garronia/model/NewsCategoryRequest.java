/*
 * Volley string request for news in one category. It adds the application's API key and token as
 * headers and sends the category as a form parameter.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class NewsCategoryRequest extends StringRequest {
    final String category;
    
    NewsCategoryRequest(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, String category) {
        super(method, url, listener, errorListener);
        this.category = category;
    }

    @Override
    public Map<String, String> getHeaders() {
        final Map<String, String> params = new HashMap<String, String>();

        // Values are looked up from the application singleton at send time rather than stored at
        // construction.
        params.put("Authorization", MyApplication.getInstance().apiKey);
        params.put("Token", MyApplication.getInstance().authTokenKey);
        
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes this map into the body, so it only applies to methods with a body,
        // such as POST.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("category", category);
        
        return params;
    }
}
