/*
 * Volley string request for one page of search results. It sends the shared credential headers
 * plus the page number and the query text as form fields.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class ProductSearchRequest extends StringRequest {

    final int page;
    final String search;

    ProductSearchRequest(int method,
                String url,
                Response.Listener<String> listener,
                Response.ErrorListener errorListener,
                int page, String query) {
        super(method, url, listener, errorListener);
        this.page = page;
        // The constructor's query argument is stored as search and sent under the "search" key.
        this.search = query;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Read from the application singleton each time Volley builds the headers, so the current
        // token is used.
        params.put("Authorization", MyApplication.getInstance().apiKey);
        params.put("Token", MyApplication.getInstance().authTokenKey);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Page goes out as text, e.g. 1 becomes "1"; Volley puts this map in the body only for
        // methods such as POST.
        params.put("page", String.valueOf(page));
        params.put("search", search);
        return params;
    }
}
