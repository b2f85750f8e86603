/*
 * Volley string request for a single news item. It sends the application's API key and token as
 * headers and the news value as a form parameter.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class NewsRequest extends StringRequest {
    final String news;
    
    NewsRequest(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, String news) {
        super(method, url, listener, errorListener);
        this.news = news;
    }

    @Override
    public Map<String, String> getHeaders() {
        final Map<String, String> params = new HashMap<String, String>();

        // Looked up from the application singleton each time Volley asks for headers.
        params.put("Authorization", MyApplication.getInstance().apiKey);
        params.put("Token", MyApplication.getInstance().authTokenKey);
        
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Form-encoded by Volley into the body, so it only takes effect for methods that carry
        // one, such as POST.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("news", news);
        
        return params;
    }
}
