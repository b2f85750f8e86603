/*
 * Requests one page of search results through a Volley string request, sending the page number and
 * search text as form fields with the application's API key and auth token as headers.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class SearchPageRequest extends com.android.volley.toolbox.StringRequest {

    /**
     * Sent as decimal text; no range check is made, so 0 or negative pages are sent as given.
     */
    final int page;
    final String search;

    SearchPageRequest(int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, int page, String search){
        super(method, url, listener, errorListener);

        this.page = page;
        this.search = search;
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
        // For example page 2 with search "shoes" produces the fields page=2 and search=shoes.
        params.put("page", String.valueOf(page));
        params.put("search", search);
        return params;
    }
}
